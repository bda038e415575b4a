package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState

internal class PaymentWaysSelectionStore(
    private val analytics: Listener
) : StateSource {
    /**
     * Writes through this flow skip the analytics event sent by select.
     */
    override val state: MutableStateFlow<PaymentWaysController.PaymentWay?> get() = selection

    private val selection = MutableStateFlow<PaymentWaysController.PaymentWay?>(null)

    // Reports the choice to analytics before publishing it
    override fun select(selectedWay: PaymentWaysController.PaymentWay) {
        analytics.onEvent(PaymentState.PaymentWaySelected(selectedWay))
        // MutableStateFlow ignores equal values, so reselecting the same way reports analytics but
        // notifies no collectors.
        selection.value = selectedWay
    }
}
