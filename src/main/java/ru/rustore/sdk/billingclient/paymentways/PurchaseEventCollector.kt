package ru.rustore.sdk.billingclient.paymentways

import ru.rustore.sdk.billingclient.invoice.PaymentState
import ru.rustore.sdk.billingclient.result.ErrorKind

/**
 * Listens to purchase-related events and updates the holder state accordingly.
 * 
 * Handles two types of events:
 * - Empty: the event flow goes back to idle
 * - Error: the error is passed on and a failure result is emitted
 */
internal class PurchaseEventCollector(private val holder: PaymentWidgetsController) {
    
    /**
     * Only Empty and Error change state; every other PaymentState is ignored.
     */
    suspend fun collect(event: PaymentState) {
        when (event) {
            is PaymentState.Empty -> holder.events.emit(PaymentWaysState.Idle)
            
            // An error occurred during the purchase
            is PaymentState.Error -> {
                // The error goes to eventFlow first, then Failure goes to resultFlow.
                holder.events.emit(PaymentWaysState.Error(event.cause))
                holder.resultFlow.emit(ErrorKind.Failure)
            }
            
            else -> {}
        }
    }
}
