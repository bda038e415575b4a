/*
 * Runs the invoice details screen. On creation it reports the payment start and starts the
 * payment-ways widget. It then subscribes handlers to the widget's side effects and states, to the
 * observed purchases, and to the pairing of the selected payment way with the selected card, and
 * launches a first invoice load. loadInvoice pushes Loading and then Content through
 * InvoiceStateReducer into stateFlow; on failure it reports the error to analytics and routes to
 * the error screen. Pay and close actions go to PayClickHandler and to the finish receiver and
 * router, and the widget selection is cleared when the view model is cleared.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.callback2.Callback
import ru.rustore.sdk.billingclient.store.PurchaseStore
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.errors.ServerError
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceDetailsViewState
import ru.rustore.sdk.billingclient.invoicedetails2.PaymentButtonFactory
import ru.rustore.sdk.billingclient.invoicedetails2.RequestFactory
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.logging.Logger2
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payment3.Resource
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysState
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.paymentways.ScreenContract
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.session.PaymentState as AnalyticsEvent
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel

internal class InvoiceDetailsViewModel(
    private val invoiceHolder: PurchaseRepository,
    private val finishCodeReceiver: EventSource,
    private val analytics: Listener,
    internal val router: ResultListener,
    private val paylibStateManager: View2,
    loggerFactory: LoggerResolver,
    internal val mapper: RequestFactory,
    internal val paymentButtonFactory: PaymentButtonFactory,
    internal val paymentWaySelector: StateSource,
    internal val paymentWaysWidgetHandler: ScreenContract,
    private val cardsHolder: PurchaseStore,
    internal val paylibSaveCardScreenStateManager: Callback
) : BaseViewModel<InvoiceDetailsViewState>() {

    internal val logger: Logger2 =
        loggerFactory.findLogger("InvoiceDetailsViewModel")

    /**
     * A MutableSharedFlow created with default arguments has no replay and no buffer, so an event
     * emitted while nothing collects is dropped, and emit suspends until every current collector
     * has taken it.
     */
    private val internalEvents = MutableSharedFlow<InvoiceDetailsFragmentEvent>()

    /**
     * Exposes the very same MutableSharedFlow instance, not a read-only view of it.
     */
    val events = internalEvents

    init {
        // Reported once per view model instance, before any subscription is made.
        analytics.onEvent(AnalyticsEvent.PaymentsStarted)

        // The side-effect collector is registered before start() is called on the widget.
        collectInScope(paymentWaysWidgetHandler.sideEffects, PaymentWaysEventsHandler(this))
        paymentWaysWidgetHandler.start()

        // Only PaymentWaysState items from the widget's events reach the handler; any other event
        // type is filtered out.
        collectInScope(paymentWaysWidgetHandler.events.filterIsInstance<PaymentWaysState>(), PaymentWaysStateHandler(this))

        val invoices = invoiceHolder.observePurchases()

        // The same purchases flow is collected twice, here directly and below through InvoiceFlow,
        // and each collection runs on its own.
        collectInScope(invoices, InvoiceFlowHandler(this))

        collectInScope(InvoiceFlow(invoices), InvoiceChangeHandler(this))

        // combine emits nothing until both the payment way and the card have each produced a
        // value, then emits again whenever either one changes; the card is cast to Card? before
        // pairing.
        collectInScope(
            paymentWaySelector.state.filterIsInstance<PaymentWay>().combine(
                cardsHolder.selectedCard.map { it as Card? },
                PaymentWayCardPairing
            ),
            PaymentWayChangeHandler(this)
        )

        // Runs in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            loadInvoice()
        }
    }

    override fun onCleared() {
        // The widget selection is cleared before the base class cleanup runs.
        paymentWaysWidgetHandler.clearSelection()
        super.onCleared()
    }

    override fun initialState() = InvoiceDetailsViewState(null, null, false, false, false, true, false, false)

    internal suspend fun loadInvoice() {
        // Nothing to load when the invoice is already ready or the flow is over
        when (paylibStateManager.paylibState) {
            is PaylibState.FailedState.ReasonFailedState,
            is PaylibState.ProcessingState.PurchaseState,
            is PaylibState.PurchaseFlowState.PurchaseFlowReasonState,
            is PaylibState.FinishingState.FinishingReasonState,
            is PaylibState.InitialState,
            is PaylibState.CancelledState -> return
            is PaylibState.FailedState,
            is PaylibState.FinishingState,
            is PaylibState.ProcessingState,
            is PaylibState.PurchaseFlowState -> Unit
        }

        analytics.onEvent(AnalyticsEvent.PaymentsLoading(paylibStateManager.purchaseId))
        // Loading goes through the same reducer as Content, so the button and fields are rebuilt
        // from the previous state's invoice.
        stateFlow.value = InvoiceStateReducer(Resource.Loading, this@InvoiceDetailsViewModel).invoke(stateFlow.value)

        val result = invoiceHolder.refreshPurchases(false)
        // Logged after the refresh whatever its outcome.
        logger.d(RefreshInvoiceLogMessage)

        result.onSuccess { invoiceData ->
            analytics.onEvent(AnalyticsEvent.PaylibInvoiceLoading)
            stateFlow.value = InvoiceStateReducer(Resource.Content(invoiceData), this@InvoiceDetailsViewModel).invoke(stateFlow.value)
        }
        result.onFailure { exception ->
            val (code, description) = when (exception) {
                is ServerError.ErrorWithCode -> exception.code to exception.message
                is ServerError.ErrorWithDetails -> exception.code to exception.message
                is ServerError.ErrorWithDescription -> exception.code to exception.message
                is ServerError.ErrorWithMessage -> exception.code to exception.message
                is ServerError.ErrorWithReason -> null to exception.message
                is ServerError.ErrorWithStatus -> null to exception.message
                is BillingError -> exception.code to listOfNotNull(exception.description, exception.userMessage).joinToString("; ")
                else -> null to null
            }

            // A null code stays null instead of becoming the text "null".
            analytics.onEvent(AnalyticsEvent.PaylibInvoiceLoadingFail(code?.toString(), description))
            analytics.onEvent(AnalyticsEvent.PaymentsError(code?.toString()))

            val errorKind = ErrorMapper.toErrorKind(exception)
            // On this path the error reason is always UNHANDLED_FORM_ERROR, and the action carries
            // RouteType.INVOICE_DETAILS together with the mapped error kind.
            router.navigate(
                PaymentErrorFragmentParameters(
                    errorMessage = ErrorMapper.toErrorMessage(
                        null,
                        exception
                    ),
                    errorAction = ErrorAction(
                        RouteType.INVOICE_DETAILS,
                        errorKind
                    ),
                    errorReason = ErrorCategory.UNHANDLED_FORM_ERROR
                )
            )
        }
    }

    /** Кнопка оплаты: оплата выбранным способом, а без выбранного способа — перезагрузка счёта. */
    fun onPayClick() {
        // Each click starts its own coroutine in viewModelScope.
        viewModelScope.launch { PayClickHandler(this@InvoiceDetailsViewModel).invoke() }
    }

    /** Закрытие формы с экрана счёта. */
    fun onClose() {
        // The finish code is sent with null before the router closes the screen.
        finishCodeReceiver.finish(null)
        router.close()
    }

    companion object {
        const val STATE_INIT = 0
    }
}
