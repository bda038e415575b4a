package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.sync.withLock
import ru.rustore.sdk.billingclient.mapping.toAnalyticsPaymentMethods
import ru.rustore.sdk.billingclient.session.PaymentState as AnalyticsEvent

/**
 * Loads the widgets for the currently selected payment way while holding the holder's lock.
 * 
 * This is responsible for:
 * - Querying which way is currently selected
 * - Updating the internal widget state
 * - Applying visibility settings to the widgets
 * - Recording analytics about available payment methods
 * - Selecting the widget marked as selected, or else the first one
 */
internal class PaymentMethodsLoader(private val holder: PaymentWidgetsController) {

    /**
     * Runs entirely under holder.mutex, so two load calls cannot interleave reading the selected
     * way with writing currentWidgets and widgetsState. currentWidgets must be assigned before the
     * analytics event, which reads it. With no buttons, no way is selected, but analytics still
     * fires and an empty list is still emitted.
     */
    suspend fun load() = holder.mutex.withLock {
        // Get which payment way is currently selected
        val activeWay = holder.paymentWaySelector.state.value as PaymentWaysController.PaymentWay?
        
        // Load the widget data for that way
        val buttons = holder.loadSelectedWays(activeWay)
        
        // Remember the payment ways of the loaded widgets
        holder.currentWidgets = buttons.map { it.paymentWay }
        
        // Report to analytics what methods are available
        holder.analytics.onEvent(
            AnalyticsEvent.PaySheetPaymentAvailableMethods(
                holder.paylibStateManager.purchaseId,
                toAnalyticsPaymentMethods(holder.currentWidgets),
            )
        )
        
        // Apply widget visibility
        holder.applyWidgetsVisibility(holder.currentWidgets)
        
        // Select the widget marked as selected, or else the first one
        (buttons.firstOrNull { it.selected } ?: buttons.firstOrNull())
            ?.paymentWay?.let(holder.paymentWaySelector::select)
            
        // Update the state flow
        holder.stateFlow.emit(buttons)
    }
}
