/*
 * Applies each emitted list of payment-way items to the view's adapter as a DiffUtil diff against
 * the adapter's current contents.
 */
package ru.rustore.sdk.billingclient.paymentways

import androidx.recyclerview.widget.DiffUtil
import com.sdkit.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView
import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.items.PaymentWayItem
import ru.rustore.sdk.billingclient.paymentwayslist.PaymentWaysDiffCallback

internal class PaymentWaysListCollector(
    private val view: PaymentWaysView
) : FlowCollector<List<PaymentWayItem>> {

    // Dispatches only the changed rows, then stores the new list in the adapter
    override suspend fun emit(value: List<PaymentWayItem>) {
        // Only each item's paymentWay is kept, so the adapter holds ways rather than the items
        // themselves.
        val ways = value.map { it.paymentWay }
        val adapter = view.b
        val items = adapter.items
        // The diff reads the adapter's old items, so it must run before adapter.items is
        // reassigned below.
        DiffUtil.calculateDiff(PaymentWaysDiffCallback(items, ways)).dispatchUpdatesTo(adapter)
        adapter.items = ways
    }
}
