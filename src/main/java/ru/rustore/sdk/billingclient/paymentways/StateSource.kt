package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the payment-ways state flow and accepts PaymentWay listeners.
 */
internal interface StateSource {
    fun addListener(listener: PaymentWaysController.PaymentWay)

    val state: MutableStateFlow<PaymentWaysController.PaymentWay?>
}
