/*
 * Checks from the config and the invoice whether the T-Pay way can be offered. On refresh it
 * builds the return link from the sheet state, stores it, runs the payment and opens the returned
 * bank-app link. Progress and failures go to the status flow. On success the sheet is hidden.
 */
package ru.rustore.sdk.billingclient.app

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.auth.MessageFormatter
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.error.UnknownErrorException
import ru.rustore.sdk.billingclient.exception2.DeeplinkEmptyResult
import ru.rustore.sdk.billingclient.exception2.FailureException
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysState
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.result.BillingOptions
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.result.Result2
import ru.rustore.sdk.billingclient.status.CardEvent
import ru.rustore.sdk.billingclient.status.InvoiceItem
import ru.rustore.sdk.billingclient.status.OpenForm
import ru.rustore.sdk.billingclient.util.StringChecker

/**
 * Обработчик виджета T-Pay: способ доступен, если он есть в счёте, включён и приложение банка
 * установлено. Оплата открывает приложение банка по ссылке от сервера, а форма скрывается и ждёт
 * возврата по обратной ссылке.
 */
internal class AppModule(
    private val invoiceHolder: PurchaseRepository,
    private val invoicePaymentInteractor: OrderCleaner,
    private val router: ResultListener,
    private val config: PaylibConfig,
    private val paymentWaySelector: StateSource,
    coroutineDispatchers: DispatcherProvider,
    loggerFactory: LoggerResolver,
    private val packageChecker: StringChecker,
    private val availabilityCheck: Any,
    private val deeplinkHandler: TokenAuthenticator,
    private val paylibStateManager: View2,
    private val deeplinkFormatter: MessageFormatter,
    private val context: Context,
    private val paymentMethodSelector: ValueAccessor,
) : Logger {

    /**
     * Starts Idle. refresh sets Loading and then Idle or Error, and release sets Idle again.
     */
    private val status = MutableStateFlow<PaymentWaysState>(PaymentWaysState.Idle)

    /**
     * No code here writes it, so disabledState exposes a flow that starts at false.
     */
    private val disabled = MutableStateFlow(false)

    /**
     * SupervisorJob keeps a failed refresh from cancelling the scope, so later refreshes still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)

    /**
     * && short-circuits, so when the config disables T-Pay the invoice is never awaited. Otherwise
     * first() suspends until an invoice arrives.
     */
    override suspend fun isAvailable(): Boolean =
        config.isTpayEnabled && invoiceHolder.observePurchases().first().items.any { it.type == InvoiceItem.PaymentMethodType.TBANK }

    /**
     * The return link carries the sheet state; the server answers the T-Bank app link, which is
     * opened while the sheet hides. A failure shows on the payment ways list.
     */
    override fun refresh() {
        scope.launch {
            // Loading is published before any work, so the widget shows progress at once.
            status.value = PaymentWaysState.Loading
            runCatching {
                // Three invoice-bearing states map to return-link sources carrying their ids. Any
                // other state throws DeeplinkEmptyResult, which ends as an Error status.
                val source = when (val state = paylibStateManager.paylibState) {
                    is PaylibState.ProcessingState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkA(state.productArgs.productId, state.invoiceId, state.purchaseId)
                    is PaylibState.PurchaseFlowState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkC(state.invoiceId, state.purchaseFlowProductArgs.productId, state.purchaseId)
                    is PaylibState.FinishingState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkFull(state.invoiceId, state.purchaseId, state.flowArgs.productId, state.flowArgs.orderId, state.flowArgs.amount, state.flowArgs.description)
                    else -> throw DeeplinkEmptyResult()
                }
                // The return link combines the handler's prefix with the source and a bank result
                // of false.
                val returnLink = deeplinkFormatter.resolve(deeplinkHandler.deeplinkPrefix, BillingOptions(source, Result2.BankResult(false)))
                // Stored before paying, so the value stays set even if the payment fails.
                paymentMethodSelector.value = CardEvent.TPay(returnLink)
                // getOrThrow rethrows a payment failure into runCatching, which turns it into an
                // Error status.
                val action = invoicePaymentInteractor.pay().getOrThrow().paymentAction
                // Only an OpenForm action carries a link. Any other action, or a null formUrl,
                // throws FailureException.
                val appLink = (action as? OpenForm)?.formUrl ?: throw FailureException.INSTANCE
                // If the link cannot be opened, the refresh fails with UnknownErrorException.
                if (!deeplinkHandler.openDeeplink(appLink, null)) throw UnknownErrorException.INSTANCE
            }.onSuccess {
                // The status goes back to Idle before the sheet is hidden.
                status.value = PaymentWaysState.Idle
                router.hideSheet()
            }.onFailure { status.value = PaymentWaysState.Error(it) }
        }
    }

    override fun release() {
        status.value = PaymentWaysState.Idle
    }

    override fun setSingleWay(single: Boolean) {
        // Only true selects the TBANK way; false changes nothing.
        if (single) paymentWaySelector.select(PaymentWay.TBANK)
    }

    override fun disabledState() = disabled

    override fun statusFlow() = status
}
