package ru.rustore.sdk.billingclient.paymentways

/**
 * Responds to changes in the selected payment method.
 * 
 * When a different payment way is selected, this collector:
 * - Reloads all widget data for the new way
 * - Updates the widget list
 * - Emits the index of the selected widget
 */
internal class SelectedMethodCollector(private val holder: PaymentWidgetsController) {
    
    /**
     * Unlike load, this sets widgetsState directly without holder.mutex, and leaves currentWidgets
     * and analytics unchanged.
     */
    suspend fun collect(selected: PaymentWaysController.PaymentWay) {
        // Load all widgets for the newly selected way
        val buttons = holder.loadSelectedWays(selected)
        
        // Update state with new widget list
        holder.stateFlow.value = buttons
        
        // Notify which position is now selected (-1 if none)
        val idx = buttons.indexOfFirst { it.selected }
        // idx is -1 when no widget is marked selected, including an empty list.
        holder.events2.emit(idx)
    }
}
