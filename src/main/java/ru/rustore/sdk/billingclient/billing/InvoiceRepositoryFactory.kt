package ru.rustore.sdk.billingclient.billing

import dagger.internal.Factory
import javax.inject.Provider
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.network.PurchasesApi
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.store.PurchaseStore

/**
 * Builds the invoice repository from the card store, the dispatchers and the invoice client; the
 * config callback the graph also passes is not needed by it.
 */
internal class InvoiceRepositoryFactory(
    private val cardsStore: Provider<*>,
    private val dispatchers: Provider<*>,
    @Suppress("unused") private val callback: Provider<*>,
    private val invoiceApi: Provider<*>,
    private val loggerFactory: Provider<*>,
) : Factory<PurchaseRepository> {
    override fun get(): PurchaseRepository = InvoiceRepository(
        cardsStore.get() as PurchaseStore,
        dispatchers.get() as DispatcherProvider,
        invoiceApi.get() as PurchasesApi,
        loggerFactory.get() as LoggerResolver,
    )
}
