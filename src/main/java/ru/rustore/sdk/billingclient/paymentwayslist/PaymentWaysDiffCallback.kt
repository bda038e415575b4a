package ru.rustore.sdk.billingclient.paymentwayslist

import androidx.recyclerview.widget.DiffUtil

/**
 * Разница между прежним и новым списком способов оплаты: способ — это и элемент, и его содержимое.
 */
internal class PaymentWaysDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = areItemsTheSame(oldItemPosition, newItemPosition)
}
