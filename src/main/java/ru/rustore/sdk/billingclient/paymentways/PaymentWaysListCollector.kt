package ru.rustore.sdk.billingclient.paymentways

import androidx.recyclerview.widget.DiffUtil
import com.sdkit.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView
import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.paymentwayslist.PaymentWaysDiffCallback

internal class PaymentWaysListCollector(
    private val view: PaymentWaysView
) : FlowCollector<List<PaymentWaysController.PaymentWay>> {

    // Dispatches only the changed rows, then stores the new list in the adapter
    override suspend fun emit(value: List<PaymentWaysController.PaymentWay>) {
        val adapter = view.b
        // Capture the old list before replacing it, since the diff compares it against the
        // incoming one.
        val items = adapter.items
        // The diff is computed synchronously on the calling thread.
        DiffUtil.calculateDiff(PaymentWaysDiffCallback(items, value)).dispatchUpdatesTo(adapter)
        adapter.items = value
    }
}
