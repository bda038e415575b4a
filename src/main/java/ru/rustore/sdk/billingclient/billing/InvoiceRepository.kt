package ru.rustore.sdk.billingclient.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.convert.requireInvoice
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.network.PurchasesApi
import ru.rustore.sdk.billingclient.payment3.InvoiceData
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.status.Invoice
import ru.rustore.sdk.billingclient.store.PurchaseStore

/**
 * Счёт платёжной формы: его идентификатор (sessionId), загрузка с сервера и последний загруженный
 * счёт для экранов. Карты счёта кладутся в хранилище карт.
 */
internal class InvoiceRepository(
    private val cardsStore: PurchaseStore,
    private val dispatchers: DispatcherProvider,
    private val invoiceApi: PurchasesApi,
    loggerFactory: LoggerResolver,
) : PurchaseRepository {

    private val logger = loggerFactory.findLogger("InvoiceRepository")
    private val invoice = MutableStateFlow<Invoice?>(null)
    private var invoiceId = ""
    private var traceId = ""

    override val sessionId: String get() = invoiceId

    override fun setSessionId(sessionId: String) {
        invoiceId = sessionId
    }

    /**
     * Without [forceRefresh] an invoice already loaded under this id is kept. With it (a return
     * from a bank app or a web form) the invoice is loaded again, and an already paid or a 3-DS
     * executed invoice is accepted.
     */
    override suspend fun refreshPurchases(forceRefresh: Boolean): Result<InvoiceData> = runCatching {
        val kept = invoice.value?.takeIf { !forceRefresh && it.invoiceId == invoiceId }
        if (kept != null) return@runCatching InvoiceData(kept, traceId)
        val response = withContext(dispatchers.ioDispatcher) { invoiceApi.getInvoice(invoiceId, null) }
        val loaded = response.requireInvoice(invoiceId, forceRefresh, forceRefresh)
        logger.d { "refreshPurchases($invoiceId): ${loaded.items.size} ways, ${loaded.cards.size} cards" }
        traceId = response.meta?.traceId.orEmpty()
        cardsStore.setCards(loaded.cards)
        invoice.value = loaded
        InvoiceData(loaded, traceId)
    }

    override fun observePurchases(): Flow<Invoice> = invoice.filterNotNull()

    override suspend fun getPurchases(): List<Invoice> = listOfNotNull(invoice.value)
}
