/*
 * Links a purchase ID and an invoice ID, tagged with one of three purchase types.
 */
package ru.rustore.sdk.billingclient.payload

internal data class GmarktPurchasePayload(
    val purchaseType: PurchaseType,
    val purchaseId: String,
    val invoiceId: String,
) : PurchasePayload {
    enum class PurchaseType {
        APPLICATION, PRODUCT, CHANGE_PAYMENT_METHOD
    }
}
