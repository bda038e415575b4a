/*
 * Pairs a purchase with an invoice for a payment-method change.
 */
package ru.rustore.sdk.billingclient.purchase

data class ChangePaymentMethodPayload(
    val purchaseId: String,
    val invoiceId: String,
)
