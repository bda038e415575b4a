package ru.rustore.sdk.billingclient.presentation

import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payment3.InvoiceData
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository

/**
 * Загружает данные счёта: запоминает счёт в состоянии формы и обновляет его с сервера.
 */
internal class DeeplinkRepository(
    private val invoiceHolder: PurchaseRepository,
    private val paylibStateManager: View2,
    loggerFactory: LoggerResolver,
) {
    suspend fun loadInvoiceDetails(invoiceId: String, forceRefresh: Boolean): Result<InvoiceData> {
        invoiceHolder.setSessionId(invoiceId)
        return invoiceHolder.refreshPurchases(forceRefresh)
    }
}
