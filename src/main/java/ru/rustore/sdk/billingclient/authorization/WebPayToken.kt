/*
 * Web pay token: the JWE string, when it was received, and its time-to-live.
 */
package ru.rustore.sdk.billingclient.authorization

data class WebPayToken(
    val receivingTime: Long,
    val jwe: String,
    val ttl: Int,
)
