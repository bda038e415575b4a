/*
 * Reads the purchase id from whichever sheet state currently holds one.
 */
package ru.rustore.sdk.billingclient.api2

import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2

/** The purchase the sheet is paying, read from the sheet's state. */
internal class ClientImpl(private val paylibStateManager: View2) {
    /**
     * Each listed state variant supplies its own purchaseId. Any other state yields null, which
     * the elvis operator turns into IllegalStateException, so callers get a value or an exception.
     */
    fun purchaseId(): String = when (val state = paylibStateManager.getPaylibState()) {
        is PaylibState.FinishingState.InvoiceState -> state.purchaseId
        is PaylibState.FinishingState.ErrorState -> state.purchaseId
        is PaylibState.FinishingState.FinishingReasonState -> state.purchaseId
        is PaylibState.ProcessingState.InvoiceState -> state.purchaseId
        is PaylibState.ProcessingState.ErrorState -> state.purchaseId
        is PaylibState.ProcessingState.PurchaseState -> state.purchaseId
        is PaylibState.PurchaseFlowState.InvoiceState -> state.purchaseId
        is PaylibState.PurchaseFlowState.ErrorState -> state.purchaseId
        is PaylibState.PurchaseFlowState.PurchaseFlowReasonState -> state.purchaseId
        else -> null
    } ?: throw IllegalStateException("Нет покупки в состоянии платёжной формы")
}
