/*
 * Wraps a product token string in its own type, held unboxed where possible.
 */
package ru.rustore.sdk.billingclient.authorization

@JvmInline
public value class ProductToken(public val value: String)
