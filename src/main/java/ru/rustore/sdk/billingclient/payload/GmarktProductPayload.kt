/*
 * Product purchase payload; only the product ID must be present.
 */
package ru.rustore.sdk.billingclient.payload

internal data class GmarktProductPayload(
    val productId: String,
    val orderId: String?,
    val quantity: Int?,
    val developerPayload: String?,
) : PurchasePayload
