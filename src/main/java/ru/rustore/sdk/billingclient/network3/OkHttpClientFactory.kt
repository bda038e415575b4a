/*
 * Holds the client modifier from which transports read SSL settings.
 */
package ru.rustore.sdk.billingclient.network3

internal class OkHttpClientFactory(
    val clientModifier: OkHttpClientModifier
)
