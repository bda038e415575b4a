/*
 * Routes the web-payment option of the payment-ways flow: it picks the next screen when the option
 * is refreshed and reports whether it is ready. refresh either opens the cards screen at once or
 * reads the current invoice on a background scope and routes from it. awaitReady reads the same
 * invoice stream. release cancels that scope, so routing still pending is dropped.
 */
package ru.rustore.sdk.billingclient.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.callback2.Callback
import ru.rustore.sdk.billingclient.callback2.SaveCardScreenState
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.ScreenType
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.status.InvoiceItem
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

internal class InvoicePaymentHandler(
    private val invoiceHolder: PurchaseRepository,
    private val router: ResultListener,
    private val config: PaylibConfig,
    private val paymentWaySelector: StateSource,
    coroutineDispatchers: DispatcherProvider,
    private val analytics: Listener,
    private val paylibSaveCardScreenStateManager: Callback
) : WebPaymentPresenter {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; only release cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)
    private val loading = MutableStateFlow(false)

    override fun setSingleWay(single: Boolean) {
        loading.value = single
    }

    /**
     * Same flow that setSingleWay writes, starting false.
     */
    override val enabledFlow: MutableStateFlow<Boolean> = loading

    override fun refresh() {
        // When the config sends new cards to the cards screen, the invoice is not read and the
        // screen opens synchronously.
        if (config.showCardsScreenForNewCard()) {
            analytics.onEvent(PaymentState.PaySheetOpened)
            router.openCards()
            return
        }
        scope.launch {
            // Each first() takes the invoice current at that moment; a subscription invoice never
            // shows the card-saving offer.
            val cardRequired = invoiceHolder.observePurchases().first().isSubscription
            val invoice = invoiceHolder.observePurchases().first()
            val containsNewCard = invoice.items.any { it.type == InvoiceItem.PaymentMethodType.NEW }
            // Example: state SHOW_SCREEN, offer enabled, a NEW item and no subscription leads to
            // invoice details; any one failing leads to the web screen.
            if (paylibSaveCardScreenStateManager.getState() == SaveCardScreenState.SHOW_SCREEN &&
                config.showCardSavingOffer() && containsNewCard && !cardRequired) {
                router.openScreen(ScreenType.INVOICE_DETAILS)
            } else {
                router.onWebScreen(WebScreenStartParams(false, false, null, false))
            }
        }
    }

    override fun select() {
        paymentWaySelector.select(PaymentWaysController.PaymentWay.WEBPAY)
    }

    override suspend fun awaitReady(): Boolean {
        val invoice = invoiceHolder.observePurchases().first()
        val containsNewCard = invoice.items.any { it.type == InvoiceItem.PaymentMethodType.NEW }
        // Example: items NEW and CARD with no saved cards gives true; the same items with one
        // saved card give false.
        val containsExisting = invoice.items.any { it.type == InvoiceItem.PaymentMethodType.CARD }
        val areCardsEmpty = invoice.cards.isEmpty()
        // Ready when a new card may be entered and no saved card is offered instead
        return containsNewCard && (!containsExisting || areCardsEmpty)
    }

    override fun release() {
        scope.cancel()
    }
}
