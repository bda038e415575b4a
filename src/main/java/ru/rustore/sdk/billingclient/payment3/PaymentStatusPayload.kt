/*
 * Bundles a payment status and a long-polling timeout flag with four nullable details.
 */
package ru.rustore.sdk.billingclient.payment3

data class PaymentStatusPayload(
    val paymentStatus: PaymentStatus,
    val isRequestWithLongPollingTimedOut: Boolean,
    val userMessage: String?,
    val traceId: String?,
    val isSubscription: Boolean?,
    val cardNumber: String?
)
