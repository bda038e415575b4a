/* Stand-in for the payment library's PaymentWaysView: the list of payment-way widgets on the invoice screen.
 * Its adapter `b` holds the ways shown; each way's widget comes from the screen's item-view factory; `a(index)`
 * marks the selected way's widget and brings it into view. */
package com.sdkit.paylib.paylibnative.ui.widgets.paymentways

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.rustore.sdk.billingclient.paymentways.Selectable

class PaymentWaysView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /** Builds the widget of a payment way. */
    var itemViewFactory: ((Any) -> View)? = null

    val b = Adapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = b
    }

    private var selected = -1

    /** Marks the way at [index] selected and scrolls to it; -1 means nothing is selected. */
    fun a(index: Int) {
        selected = index
        for (i in 0 until childCount) getChildAt(i).let { (it as? Selectable)?.setSelection(getChildAdapterPosition(it) == index) }
        if (index in 0 until b.itemCount) scrollToPosition(index)
    }

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        var items: List<Any> = emptyList()

        /** One view type per way, so each way's widget is built once and keeps its own state. */
        private val types = ArrayList<Any>()

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int =
            types.indexOf(items[position]).takeIf { it >= 0 } ?: types.size.also { types.add(items[position]) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(checkNotNull(itemViewFactory) { "No item view factory" }(types[viewType])) {}

        // The widget is bound to its way when it is built; only its selection mark is set here.
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as? Selectable)?.setSelection(position == selected)
        }
    }
}
