package ru.rustore.sdk.billingclient.paymentways

import ru.rustore.sdk.billingclient.result.ErrorKind
import ru.rustore.sdk.billingclient.status.PaymentStatus

/**
 * Processes status updates and applies corresponding state changes.
 * Other status types are ignored.
 */
internal class StatusCollector(private val holder: PaymentWidgetsController) {
    
    suspend fun collect(status: PaymentStatus) {
        // Only Idle, Loading and Failed are handled; other statuses leave both flows untouched.
        when (status) {
            is PaymentStatus.Idle -> holder.eventFlow.emit(PaymentWaysState.Idle)
            
            is PaymentStatus.Loading -> holder.eventFlow.emit(PaymentWaysState.Loading)
            
            // Error state - pass the error on and emit a failure result
            is PaymentStatus.Failed -> {
                // As with purchase errors, the cause goes to eventFlow before Failure goes to
                // resultFlow.
                holder.eventFlow.emit(PaymentWaysState.Error(status.cause))
                holder.resultFlow.emit(ErrorKind.Failure)
            }
            
            else -> {}
        }
    }
}
