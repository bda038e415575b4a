package ru.rustore.sdk.billingclient.presentation

/**
 * Покупка, к которой относится код завершения формы.
 */
internal class Repository(private val paylibStateManager: View2) {
    fun purchaseId(): String = paylibStateManager.purchaseId
}
