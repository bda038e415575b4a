/*
 * Pairs a Status value with a trace identifier that may be null.
 */
package ru.rustore.sdk.billingclient.payment3

import ru.rustore.sdk.billingclient.status.Status

data class ConfirmPaymentResult(
    val paymentAction: Status,
    val traceId: String?
)
