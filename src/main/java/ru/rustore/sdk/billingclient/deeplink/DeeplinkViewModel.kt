/*
 * start reads the form state held by View2 and takes an id and a reason from four state kinds. It
 * passes them to handleDeeplinkResult in a coroutine. Any other state shows an error screen with
 * DeeplinkEmptyResult. refreshAction asks the result listener to open payment with the
 * check-status action.
 */
package ru.rustore.sdk.billingclient.deeplink

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.animation2.PaymentStateChecker
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.exception2.DeeplinkEmptyResult
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.navigation.ErrorRouter
import ru.rustore.sdk.billingclient.navigation.ScreenError
import ru.rustore.sdk.billingclient.presentation.DeeplinkRepository
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel

/**
 * Модель экрана возврата из приложения банка: по результату из состояния формы обновляет статус
 * оплаты или показывает ошибку.
 */
internal class DeeplinkViewModel(
    val listener: Listener,
    private val invoiceHolder: PurchaseRepository,
    private val resultListener: ResultListener,
    private val paylibStateManager: View2,
    private val paymentStateChecker: PaymentStateChecker,
    val router: ErrorRouter,
    private val config: PaylibConfig,
    val deeplinkRepository: DeeplinkRepository,
    loggerFactory: LoggerResolver,
) : BaseViewModel<DeeplinkResultViewState>() {

    /**
     * Log tag is the class name.
     */
    val logger = loggerFactory.findLogger("DeeplinkViewModel")

    /**
     * The first value starts null. The second is true while brand info is not loaded, and the
     * third is the config's sandbox flag.
     */
    override fun initialState() = DeeplinkResultViewState(null, !config.isBrandInfoLoaded(), config.isSandbox())

    /** Результат возврата, который форма запомнила; без него — ошибка пустого результата. */
    fun start() {
        // The failed state gives reasonArgs.code as the id, while the other three states give
        // their invoiceId. Each branch makes a pair that is split into id and reason.
        val (invoiceId, completion) = when (val state = paylibStateManager.paylibState) {
            is PaylibState.FinishingState.FinishingReasonState -> state.invoiceId to state.finishReason
            is PaylibState.ProcessingState.PurchaseState -> state.invoiceId to state.reason
            is PaylibState.PurchaseFlowState.PurchaseFlowReasonState -> state.invoiceId to state.reason
            is PaylibState.FailedState.ReasonFailedState -> state.reasonArgs.code to state.reason
            else -> {
                // No state kind matched, so no return result can be handled. The error screen gets
                // DeeplinkEmptyResult.
                router.navigate(ScreenError.WithThrowable(DeeplinkEmptyResult(), false), RouteType.NONE, null)
                // Returning here means no coroutine is launched for the empty case.
                return
            }
        }
        // Launched in viewModelScope, so handling is cancelled if the view model is cleared first.
        viewModelScope.launch { handleDeeplinkResult(this@DeeplinkViewModel, invoiceId, completion) }
    }

    /** Оплата в приложении банка прошла: проверить её статус. */
    fun refreshAction() = resultListener.openPaymentWithAction(ErrorKind.CheckPaymentStatus)
}
