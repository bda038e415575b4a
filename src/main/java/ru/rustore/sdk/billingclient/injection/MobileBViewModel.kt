/*
 * Drives the phone-number step of a mobile payment form. On creation it fetches the disclaimer and
 * copies the sandbox flag into the state. As the user types, it decides whether Continue is
 * enabled. On Continue it hands the number to PaymentResultHandler, which reads this class's
 * interactor, router and state and writes back into them. Load failures here and non-validation
 * payment failures both lead to the shared payment error screen.
 */
package ru.rustore.sdk.billingclient.injection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.loading2.MobilePaymentInteractor
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper

internal class MobileBViewModel(
    private val finishCodeReceiver: EventSource,
    internal val mobileBPaymentsInteractor: MobilePaymentInteractor,
    internal val router: ResultListener,
    private val analytics: Listener,
    private val config: PaylibConfig,
) : BaseViewModel<MobileBViewState>() {

    init {
        // The disclaimer request runs in viewModelScope, so it is cancelled with the view model.
        // The sandbox flag below does not wait for it.
        viewModelScope.launch {
            mobileBPaymentsInteractor.getDisclaimer().onSuccess {
                state.update { currentState -> currentState.copy(disclaimerText = it) }
            }.onFailure { err ->
                router.navigate(
                    PaymentErrorFragmentParameters(
                        errorMessage = ErrorMapper.mapError(null, err),
                        errorAction = ErrorAction(RouteType.NONE, ErrorKind.Default),
                        errorReason = ErrorCategory.UNHANDLED_FORM_ERROR,
                    )
                )
            }
        }
        state.update { currentState ->
            currentState.copy(isSandbox = config.isSandbox())
        }
    }

    override fun initialState() = MobileBViewState(
        disclaimerText = null,
        errorText = null,
        isContinueAvailable = false,
        isLoading = false,
        isSandbox = false,
    )

    /** Продолжить доступно, когда номер набран. */
    fun onPhoneChanged(phone: String) {
        // Every edit clears a previous error, and only digits are counted. For example, "+7 (912)
        // 345-67-89" has 11 digits and enables Continue, while "912 345 67 89" has 10 and does
        // not.
        state.update { it.copy(errorText = null, isContinueAvailable = phone.count(Char::isDigit) >= PHONE_DIGITS) }
    }

    /** «Продолжить»: запрос смс на номер и переход к вводу кода. */
    fun onContinue(phone: String) {
        // PaymentResultHandler resets isLoading after the request. isContinueAvailable stays false
        // after every outcome there until the next onPhoneChanged.
        state.update { it.copy(isLoading = true, isContinueAvailable = false) }
        viewModelScope.launch { PaymentResultHandler(this@MobileBViewModel, phone).run() }
    }

    /** Закрытие формы с экрана номера. */
    fun onClose() {
        // The finish code receiver is given null first, and only then is the router closed.
        finishCodeReceiver.finish(null)
        router.close()
    }

    private companion object {
        /**
         * This is the minimum digit count, not an exact length. Extra digits still enable
         * Continue.
         */
        const val PHONE_DIGITS = 11
    }
}
