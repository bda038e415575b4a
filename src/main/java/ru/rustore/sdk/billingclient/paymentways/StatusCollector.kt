package ru.rustore.sdk.billingclient.paymentways

import ru.rustore.sdk.billingclient.result.ErrorKind

/**
 * Processes status updates and applies corresponding state changes.
 * Other status types are ignored.
 */
internal class StatusCollector(private val holder: PaymentWidgetsController) {
    
    suspend fun collect(status: PaymentWaysState) {
        // Only Idle, Loading and Failed are handled; other statuses leave both flows untouched.
        when (status) {
            is PaymentWaysState.Idle -> holder.events.emit(PaymentWaysState.Idle)
            
            is PaymentWaysState.Loading -> holder.events.emit(PaymentWaysState.Loading)
            
            // Error state - pass the error on and emit a failure result
            is PaymentWaysState.Error -> {
                // As with purchase errors, the cause goes to eventFlow before Failure goes to
                // resultFlow.
                holder.events.emit(PaymentWaysState.Error(status.cause))
                holder.resultFlow.emit(ErrorKind.Failure)
            }
            
            else -> {}
        }
    }
}
