/*
 * Dagger factory for the SberPay widget controller. It keeps eight providers typed only as
 * Provider<*> and builds a new SbolPayWidgetHandler on every get call, returned as a
 * SbolPayController. Nothing is resolved when the factory is created.
 */
package ru.rustore.sdk.billingclient.sbolpay

import dagger.internal.Factory
import javax.inject.Provider
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.invoice.SbolPayWidgetHandler
import ru.rustore.sdk.billingclient.invoice.SbolPayController
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.session.Listener

/** Builds the SberPay widget controller from the sheet graph's providers, in its constructor order. */
internal class SbolPayControllerFactory(
    private val invoicePaymentInteractor: Provider<*>,
    private val analytics: Provider<*>,
    private val dispatchers: Provider<*>,
    private val invoiceHolder: Provider<*>,
    private val paymentWaySelector: Provider<*>,
    private val sbolPayDeeplinkResolver: Provider<*>,
    private val router: Provider<*>,
    private val paymentMethodSelector: Provider<*>,
) : Factory<SbolPayController> {
    /**
     * The nth provider feeds the nth handler parameter and is cast to that parameter's type with
     * an unchecked as. A provider bound to another type throws ClassCastException here, at get
     * time, so reordering either list must be mirrored in the other.
     */
    override fun get(): SbolPayController = SbolPayWidgetHandler(
        invoicePaymentInteractor.get() as OrderCleaner,
        analytics.get() as Listener,
        dispatchers.get() as DispatcherProvider,
        invoiceHolder.get() as PurchaseRepository,
        paymentWaySelector.get() as StateSource,
        sbolPayDeeplinkResolver.get() as SbolPayDeeplinkResolver,
        router.get() as ResultListener,
        paymentMethodSelector.get() as ValueAccessor,
    )
}
