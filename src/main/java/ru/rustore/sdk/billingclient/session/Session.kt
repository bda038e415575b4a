package ru.rustore.sdk.billingclient.session

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.presentation.View2

/**
 * Способ оплаты, выбранный в платёжной форме (null, пока ничего не выбрано).
 */
internal class Session(
    paylibStateManager: View2,
    private val paymentWaySelector: StateSource,
) : ClientProvider {
    override fun getPaymentMethod(): PaymentWay? = paymentWaySelector.state.value
}
