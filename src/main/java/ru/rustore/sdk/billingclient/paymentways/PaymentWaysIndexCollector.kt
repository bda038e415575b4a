/*
 * Forwards every emitted index unchanged to the view's a method, with no filtering, so each
 * emission reaches the view.
 */
package ru.rustore.sdk.billingclient.paymentways

import com.sdkit.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentWaysIndexCollector(
    private val view: PaymentWaysView
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        view.a(value)
    }
}
