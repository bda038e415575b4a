/*
 * Drives the payment error screen. init must run first: it copies the reason, action and start
 * parameters from the screen parameters into fields and puts the message's trace id into the view
 * state through TraceIdReducer. onActionClick then either routes to the action's next screen with
 * the saved start parameters or, when the next screen is NONE, closes the form with the saved
 * reason; onCancelClick closes it as closed by the user. Closing reports the reason to the
 * finish-code receiver first and then tells the router to close.
 */
package ru.rustore.sdk.billingclient.paymenterror

import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.listeners.ResultListener as Router
import ru.rustore.sdk.billingclient.parcel.BillingParcelable
import ru.rustore.sdk.billingclient.presentation.EventSource as FinishCodeReceiver
import ru.rustore.sdk.billingclient.presentation.View2 as PaylibStateManager
import ru.rustore.sdk.billingclient.session.ClientProvider
import ru.rustore.sdk.billingclient.session.Listener as EventSourceProvider
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel

internal class PaymentErrorViewModel(
    private val analytics: EventSourceProvider,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: Router,
    private val paymentMethodProvider: ClientProvider,
    val config: PaylibConfig,
    private val paylibStateManager: PaylibStateManager,
) : BaseViewModel<PaymentErrorViewState>() {

    /**
     * Null until init runs; a null reason is still passed on when the form closes.
     */
    var errorReason: ErrorCategory? = null

    var errorAction: ErrorAction? = null
    var screenStartParameters: BillingParcelable? = null

    /**
     * Before init the trace id is hidden and sandbox is off; the reducer fills both in.
     */
    override fun initialState() = PaymentErrorViewState(
        traceId = null,
        isTraceIdVisible = false,
        isSandbox = false,
    )

    /** Параметры экрана ошибки: что делает кнопка действия и с какой причиной закрывается форма. */
    fun init(parameters: PaymentErrorFragmentParameters) {
        errorReason = parameters.errorReason
        errorAction = parameters.errorAction
        screenStartParameters = parameters.screenStartParameters
        reduceState(TraceIdReducer(parameters.errorMessage.traceId, this))
    }

    /** Кнопка действия: следующий экран, а без него — закрытие формы с причиной ошибки. */
    fun onActionClick() {
        // Before init there is no action, so a click does nothing.
        val action = errorAction ?: return
        if (action.nextScreen == RouteType.NONE) {
            close(errorReason)
        } else {
            router.handleErrorAction(action, screenStartParameters)
        }
    }

    /** Отмена: форма закрывается, оплату закрыл пользователь. */
    fun onCancelClick() = close(ErrorCategory.CLOSED_BY_USER)

    private fun close(reason: ErrorCategory?) {
        finishCodeReceiver.finish(reason)
        router.close()
    }
}
