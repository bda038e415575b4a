package ru.rustore.sdk.billingclient.paymentways

import ru.rustore.sdk.billingclient.animation.PurchaseEvent

/**
 * Forwards payment result events to the holder's result flow.
 */
internal class PaymentResultCollector(private val holder: PaymentWidgetsController) {
    
    suspend fun collect(action: PurchaseEvent) {
        // Every action's result is forwarded as is, with no filtering or mapping.
        holder.resultFlow.emit(action.kind)
    }
}
