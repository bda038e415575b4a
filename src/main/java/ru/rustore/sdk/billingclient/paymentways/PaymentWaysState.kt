/*
 * Models the payment-ways phase: loading, idle, or an error whose cause may be null.
 */
package ru.rustore.sdk.billingclient.paymentways

internal sealed class PaymentWaysState {

    internal object Loading : PaymentWaysState()

    internal object Idle : PaymentWaysState()

    internal data class Error(val cause: Throwable?) : PaymentWaysState()
}
