package ru.rustore.sdk.billingclient.paymentways

import ru.rustore.sdk.billingclient.result.ErrorKind

/**
 * Clears all displayed payment widgets and emits the cleared result.
 */
internal class PaymentMethodsResetter(private val holder: PaymentWidgetsController) {
    
    suspend fun reset() {
        // Clear all widgets
        holder.stateFlow.value = emptyList()
        
        // The list is cleared first, so result observers already see no widgets.
        holder.resultFlow.emit(ErrorKind.Cleared)
    }
}
