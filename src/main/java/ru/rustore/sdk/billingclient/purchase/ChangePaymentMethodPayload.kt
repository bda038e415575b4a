package ru.rustore.sdk.billingclient.purchase

/**
 * Both ids are required; equality compares both fields.
 */
internal data class ChangePaymentMethodPayload(
    val purchaseId: String,
    val invoiceId: String,
)
