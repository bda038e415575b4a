package ru.rustore.sdk.billingclient.purchase2

/**
 * Holds the parameters of a purchase request, with a readable string form for logging.
 */
internal data class PurchaseParams(
    val productId: String,
    val orderId: String?,
    val quantity: Int?,
    val developerPayload: String?
) {
    /**
     * Null fields print as null; for example, ("p1", null, 2, null) gives
     * PaylibPurchaseParams(productId=p1, orderId=null, quantity=2, developerPayload=null).
     */
    override fun toString(): String {
        return buildString {
            append("PaylibPurchaseParams(productId=")
            append(productId)
            append(", orderId=")
            append(orderId)
            append(", quantity=")
            append(quantity)
            append(", developerPayload=")
            append(developerPayload)
            append(')')
        }
    }
}
