package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the payment-ways state flow and accepts PaymentWay selections.
 */
internal interface StateSource {
    fun select(selectedWay: PaymentWaysController.PaymentWay)

    val state: MutableStateFlow<PaymentWaysController.PaymentWay?>
}
