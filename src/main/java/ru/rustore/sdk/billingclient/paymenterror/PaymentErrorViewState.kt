/*
 * Immutable state of the payment error screen: trace id, whether it is shown, and sandbox mode.
 */
package ru.rustore.sdk.billingclient.paymenterror

data class PaymentErrorViewState internal constructor(
    val traceId: String?,
    val isTraceIdVisible: Boolean,
    val isSandbox: Boolean,
)
