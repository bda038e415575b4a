/*
 * Drives the bank payment page. start() gets the page link either from the screen parameters or by
 * paying the invoice with a new card and taking the OpenForm URL. open() puts the link into the
 * state and into actionLinkFlow for the fragment to load. onRedirect records the return link and
 * routes to a payment status check, and onClose reports CLOSED_BY_USER and closes. Payment
 * failures go to errorRouter with the INVOICE_DETAILS route.
 */
package ru.rustore.sdk.billingclient.factory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.animation2.PaymentStateChecker
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.navigation.ErrorRouter
import ru.rustore.sdk.billingclient.navigation.ScreenError
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.status.CardEvent
import ru.rustore.sdk.billingclient.status.OpenForm
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

/**
 * Модель экрана оплаты на странице банка: ссылка страницы, возврат со страницы (тогда проверяется
 * статус оплаты) и закрытие.
 */
internal class WebPaymentViewModel(
    private val invoicePaymentInteractor: OrderCleaner,
    private val finishCodeReceiver: EventSource,
    private val analytics: Listener,
    private val router: ResultListener,
    private val paymentStateChecker: PaymentStateChecker,
    private val errorRouter: ErrorRouter,
    loggerFactory: LoggerResolver,
    coroutineDispatchers: DispatcherProvider,
    private val paymentMethodSelector: ValueAccessor,
    val sandboxSettings: PaylibConfig,
    private val paylibStateManager: View2,
) : BaseViewModel<WebPaymentViewState>() {

    /**
     * replay = 1 so a collector that subscribes after the emission, such as a recreated view,
     * still receives the latest link.
     */
    val actionLinkFlow = MutableSharedFlow<String>(replay = 1)

    /**
     * Starts in LoadingState with no link. The link enters the state only through open().
     */
    override fun initialState() = WebPaymentViewState(WebPaymentState.LoadingState, null, false)

    /**
     * Страница из параметров экрана; без ссылки счёт оплачивается новой картой, и сервер отдаёт
     * адрес платёжной страницы. Без адреса оплата картой невозможна.
     */
    fun start(params: WebScreenStartParams) {
        // Applied first, before either way of obtaining the link.
        reduceState(SetSandboxReducer(this))
        val url = params.paymentUrl
        // A link in the parameters skips the payment request entirely, and the selector is left
        // unchanged.
        if (url != null) return open(url)
        // Set before the launch, so the selector already holds NewCard when pay() runs.
        paymentMethodSelector.value = CardEvent.NewCard
        viewModelScope.launch {
            // A success whose action is OpenForm opens its formUrl. A success with any other or
            // null action routes to FormError, and a failure routes with its throwable. The job is
            // cancelled with viewModelScope.
            invoicePaymentInteractor.pay()
                .onSuccess { result -> (result.paymentAction as? OpenForm)?.let { open(it.formUrl) } ?: formError() }
                .onFailure { errorRouter.navigate(ScreenError.WithThrowable(it, false), RouteType.INVOICE_DETAILS, null) }
        }
    }

    private fun open(url: String) {
        // The state is updated at once; the emission to actionLinkFlow follows in a coroutine.
        reduceState(SetActionLinkReducer(url))
        viewModelScope.launch { emitActionLink(this@WebPaymentViewModel, url) }
    }

    private fun formError() = errorRouter.navigate(ScreenError.FormError, RouteType.INVOICE_DETAILS, null)

    /** Страница вернула на ссылку приложения: оплата окончена, проверяется её статус. */
    fun onRedirect(url: String) {
        // The redirect URL is put into the state before routing to the status check.
        reduceState(SetRedirectReducer(url))
        router.openPaymentWithAction(ErrorKind.CheckPaymentStatus)
    }

    /** Закрытие страницы: форма закрывается, оплату закрыл пользователь. */
    fun onClose() {
        // The finish reason is reported before the router closes the form.
        finishCodeReceiver.finish(ErrorCategory.CLOSED_BY_USER)
        router.close()
    }
}
