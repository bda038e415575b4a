/*
 * Wraps one trace identifier string, which cannot be null.
 */
package ru.rustore.sdk.billingclient.model

data class RequestMeta(
    val traceId: String
)
