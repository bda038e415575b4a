/*
 * Runs the SBOLPAY payment way. It reports whether that way can be used, builds a return deeplink
 * from the current paylib state and launches a payment request, and turns payment results into
 * events. The deeplink goes to the payment method selector before requestPayment is launched on
 * the private scope. handlePaymentResult writes outcomes to eventFlow. clear cancels that scope,
 * so refresh must not run after clear if its launch is to take effect.
 */
package ru.rustore.sdk.billingclient.invoice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.exception2.DeeplinkEmptyResult
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.factory3.LogLevel
import ru.rustore.sdk.billingclient.factory3.ErrorLogger
import ru.rustore.sdk.billingclient.payment3.ConfirmPaymentResult
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.result.Result2
import ru.rustore.sdk.billingclient.result.BillingOptions
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.sbolpay.MakeReturnDeeplinkErrorMessage
import ru.rustore.sdk.billingclient.sbolpay.ReturnDeeplinkLogMessage
import ru.rustore.sdk.billingclient.sbolpay.SbolPayDeeplinkResolver
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.session.PaymentState as AnalyticsEvent
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.status.AcceptedStatus
import ru.rustore.sdk.billingclient.status.CardEvent
import ru.rustore.sdk.billingclient.status.OpenSbolPay
import ru.rustore.sdk.billingclient.status.Inactive
import ru.rustore.sdk.billingclient.status.InvoiceItem
import ru.rustore.sdk.billingclient.status.OpenForm
import ru.rustore.sdk.billingclient.status.Pending
import ru.rustore.sdk.billingclient.status.RejectedStatus

internal class SbolPayWidgetHandler(
  internal val invoicePaymentInteractor: OrderCleaner,
  private val analytics: Listener,
  coroutineDispatchers: DispatcherProvider,
  private val invoiceHolder: PurchaseRepository,
  private val paymentWaySelector: StateSource,
  private val sbolPayDeeplinkResolver: SbolPayDeeplinkResolver,
  private val router: ResultListener,
  private val paymentMethodSelector: ValueAccessor,
) : SbolPayController {
  /**
   * SupervisorJob keeps one failing launched coroutine from cancelling the scope or its other
   * children.
   */
  private val coroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatchers.getDefault())
  /**
   * With no replay and no extra buffer, emit waits until every subscriber has taken the value. An
   * event emitted while nobody collects is dropped.
   */
  private val _events = MutableSharedFlow<PaymentState>(replay = 0, extraBufferCapacity = 0)
  override val eventFlow: MutableSharedFlow<PaymentState> get() = _events
  private val _enabledFlow = MutableStateFlow(false)
  override val enabledFlow: MutableStateFlow<Boolean> get() = _enabledFlow

  /**
   * StateFlow skips equal values, so setting the same flag twice does not notify collectors again.
   */
  override fun setActive(isActive: Boolean) {
    _enabledFlow.value = isActive
  }

  override fun clear() {
    coroutineScope.cancel()
  }

  override suspend fun isAvailable(): Boolean {
    // first() waits for the first invoice value and then stops collecting. The check uses a single
    // snapshot.
    val invoice = invoiceHolder.observePurchases().first()
    if (invoice.items.none { it.type == InvoiceItem.PaymentMethodType.SBOLPAY }) return false
    // The way is available only when the invoice has an SBOLPAY item, the deeplink config flag is
    // on and the accessibility interactor reports ready. If any one fails, the result is false.
    return sbolPayDeeplinkResolver.config.isSbolPayDeeplinkEnabled && sbolPayDeeplinkResolver.sbolAccesabilityInteractor.isReady()
  }

  override fun refresh() {
    analytics.onEvent(AnalyticsEvent.PaySheetExpanded)
    runCatching {
      // Three invoice states each become a ResolvedDeepLink source. UnknownFailedState throws a
      // NullPointerException. Any other state gives null, and null throws DeeplinkEmptyResult.
      // Each of these failures ends in the error navigation below.
      val source = sbolPayDeeplinkResolver.paylibStateManager.paylibState.let { state ->
        when (state) {
          is PaylibState.ProcessingState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkA(state.productArgs.productId, state.invoiceId, state.purchaseId)
          is PaylibState.PurchaseFlowState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkC(state.invoiceId, state.purchaseFlowProductArgs.productId, state.purchaseId)
          is PaylibState.FinishingState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkFull(state.invoiceId, state.purchaseId, state.flowArgs.productId, state.flowArgs.orderId, state.flowArgs.amount, state.flowArgs.description)
          is PaylibState.FailedState.UnknownFailedState -> throw NullPointerException()
          else -> null
        }
      } ?: throw DeeplinkEmptyResult()
      val initialDeeplink = sbolPayDeeplinkResolver.deeplinkHandler.getDeeplinkPrefix()
      // An empty or whitespace-only prefix is rejected before resolving.
      if (initialDeeplink.isBlank()) {
        throw SbolPayDeeplinkResolver.ReturnDeeplinkException("provideInitialReturnDeepLink \u0432\u0435\u0440\u043d\u0443\u043b '$initialDeeplink'")
      }
      // Failures from resolve or logging are wrapped in ReturnDeeplinkException with the cause
      // attached. The outer handlers then see one exception type for this step.
      runCatching {
        val deeplink = sbolPayDeeplinkResolver.payDeeplinkFactory.resolve(initialDeeplink, BillingOptions(source, Result2.Ready.INSTANCE))
        sbolPayDeeplinkResolver.logger.debug(ReturnDeeplinkLogMessage(deeplink))
        deeplink
      }.getOrElse { throw SbolPayDeeplinkResolver.ReturnDeeplinkException(it) }
    }
      .onFailure { (sbolPayDeeplinkResolver.logger as ErrorLogger).log(LogLevel.ERROR, it, MakeReturnDeeplinkErrorMessage(it)) }
      .onSuccess{ deeplink ->
        paymentMethodSelector.setValue(CardEvent.SbolPay(deeplink))
        // The selector is given the deeplink first, then requestPayment runs asynchronously on the
        // scope.
        coroutineScope.launch { requestPayment() }
      }
      .onFailure {
        // Handlers run in chain order. The failure is logged first, then the error screen opens
        // with no route and UNHANDLED_FORM_ERROR.
        router.navigate(
          PaymentErrorFragmentParameters(
            errorMessage = ErrorMapper.toErrorState(null, it),
            errorAction = ErrorAction(RouteType.NONE, ErrorKind.Default),
            errorReason = ErrorCategory.UNHANDLED_FORM_ERROR,
          )
        )
      }
  }

  /**
   * For OpenSbolPay, a true resolve result hides the sheet and emits Empty. False emits
   * Error(null), and a failed resolve emits Error with its cause. The five listed statuses emit
   * Error(null), and any other action is ignored.
   */
  internal suspend fun handlePaymentResult(result: ConfirmPaymentResult) {
    when(val action = result.paymentAction) {
      is OpenSbolPay -> {
        sbolPayDeeplinkResolver.resolvePayDeeplink(action.url)
          .onSuccess { if (it) {
            router.hideSheet()
            _events.emit(PaymentState.Empty)
          } else _events.emit(PaymentState.Error(null))
          }
          .onFailure { _events.emit(PaymentState.Error(it)) }
      }
      is AcceptedStatus, is Inactive, is Pending, is OpenForm, is RejectedStatus -> _events.emit(PaymentState.Error(null))
      else -> {}
    }
  }

  /**
   * Selects SBOLPAY again in the payment way state source.
   */
  override fun reset() {
    paymentWaySelector.select(PaymentWay.SBOLPAY)
  }
}
