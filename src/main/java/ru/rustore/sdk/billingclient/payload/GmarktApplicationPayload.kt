/*
 * Application purchase payload; the developer payload defaults to null.
 */
package ru.rustore.sdk.billingclient.payload

internal data class GmarktApplicationPayload(
    val applicationId: String,
    val developerPayload: String? = null,
)
