/*
 * Drives the SMS code dialog. start stores the phone number and code constraints, fills the prompt
 * and requests an SMS; onCodeChanged re-validates each edit; submitCode checks expiry before
 * sending the code to the interactor. Screen changes go through reduceState with the reducer
 * objects, while errors that leave the form go through postEffect to the payment error route.
 * phoneNumber and smsConstraints are lateinit, so start must run before onCodeChanged or
 * submitCode, and a wrong-code error replaces smsConstraints.
 */
package ru.rustore.sdk.billingclient.confirmation

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.loading2.SmsCodeInteractor
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams
import ru.rustore.sdk.billingclient.exceptions.WrongSmsCodeException
import ru.rustore.sdk.billingclient.paymenterror.ErrorInfo
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Вью модель для диалога, куда вводится код из смс.
 *
 * @property context Контекст приложения
 * @property mobileBOtpCodeInteractor Интерактор подтверждения по смс
 * @property finishCodeReceiver Получатель кода завершения
 * @property router Роутер
 * @property smsCodeValidator Валидатор кода подтверждения из смс
 * @property analytics Аналитика
 * @property config Конфигурация приложения
 */
internal class SmsCodeViewModel(
    @SuppressLint("StaticFieldLeak")
    val context: Context,
    internal val mobileBOtpCodeInteractor: SmsCodeInteractor,
    private val finishCodeReceiver: EventSource,
    private val router: ResultListener,
    private val smsCodeValidator: SmsCodeValidator,
    private val analytics: Listener,
    val config: PaylibConfig
) : BaseViewModel<MobileConfirmationViewState>() {

    /**
     * Номер телефона, на который отправляется смс
     */
    lateinit var phoneNumber: String

    /**
     * Ограничения для кода
     */
    lateinit var smsConstraints: SmsConfirmConstraints

    /**
     * Internal so SignalEmitterCoroutine can emit; other code reads the read-only events. With no
     * replay, a signal sent while nobody collects is dropped.
     */
    internal val _events = MutableSharedFlow<Unit>()
    val events = _events.asSharedFlow()

    /**
     * Values before start runs: empty texts, disabled button and a length limit of 20 that
     * SmsSentReducer replaces with codeLength.
     */
    override fun initialState() = MobileConfirmationViewState(
        isLoading = false,
        maxSmsLength = 20,
        description = MobileConfirmationViewState.Description.PhoneDescription(""),
        resendText = MobileConfirmationViewState.ResendText.MessageWithTimer(""),
        buttonState = MobileConfirmationViewState.ButtonState(false),
        isSandbox = false
    )

    /**
     * Метод для обработки введения кода-подтверждения.
     *
     * @param code Код-подтверждение в виде строки
     */
    fun submitCode(code: String) {
        // Sent on every call, even when the code is then rejected.
        analytics.onEvent(PaymentState.PaySheetDismissed)
        val smsExpired = {
            reduceState(SmsExpiredReducer(this))
        }
        val smsExpiredWithRetryMeetLimit = {
            postEffect(ErrorInfo.Resource(null, R.string.paylib_native_sms_code_expired, null))
        }
        // A code failing the regex or length check is ignored: no state change and no request.
        if (Regex(smsConstraints.codeRegex).matches(code) && code.length == smsConstraints.codeLength) {
            when {
                // Times are epoch seconds. With lastSentTime 1000, timeoutSeconds 60 and now 1061,
                // 1000 < 1001, so the code has expired; at 1060 it has not. The no-retries branch
                // must come first, as the next branch has the same time test.
                smsConstraints.lastSentTime < System.currentTimeMillis() / 1000 - smsConstraints.timeoutSeconds
                && !smsConstraints.hasRetriesLeft -> {
                    smsExpiredWithRetryMeetLimit.invoke()
                }
                smsConstraints.lastSentTime < System.currentTimeMillis() / 1000 - smsConstraints.timeoutSeconds -> {
                    smsExpired.invoke()
                }
                else -> {
                    viewModelScope.launch {
                        reduceState(LoadingStartedReducer)
                        val result : Result<Unit>

                        result = mobileBOtpCodeInteractor.confirmSmsCode(code)

                        result
                            .onSuccess {
                                // On success only the router is told; the state, including
                                // isLoading, is not reduced here.
                                router.onFinished(true, null)
                            }
                            .onFailure { exception ->
                                if (exception is WrongSmsCodeException) {
                                    // The fresh constraints make later checks use the new attempt
                                    // count and expiry. Attempts left are maxAttempts minus
                                    // attemptsUsed, for example 5 - 2 = 3.
                                    val constraints = exception.constraints
                                    smsConstraints = constraints
                                    reduceState(
                                        AttemptsLeftReducer(
                                            this@SmsCodeViewModel,
                                            constraints.maxAttempts - constraints.attemptsUsed,
                                            constraints
                                        )
                                    )
                                } else {
                                    postEffect(ErrorMapper.map(null, exception))
                                }
                                // Runs after either failure branch, so it acts on the state
                                // already changed by AttemptsLeftReducer.
                                reduceState(RequestFailedReducer)
                            }
                    }
                    Unit
                }
            }
        }
    }

    /**
     * Every call uses route type NONE, kind AnalyticsSource and reason UNHANDLED_FORM_ERROR; only
     * the message varies.
     */
    internal fun postEffect(error: ErrorInfo) {
        router.navigate(
            PaymentErrorFragmentParameters(
                errorMessage = error,
                errorAction = ErrorAction(
                    RouteType.NONE, ErrorKind.AnalyticsSource
                ),
                errorReason = ErrorCategory.UNHANDLED_FORM_ERROR
            )
        )
    }

    /** Начало: номер и ограничения из параметров экрана, затем отправка смс и отсчёт до повтора. */
    fun start(startParams: MobileConfirmationStartParams) {
        phoneNumber = startParams.phoneNumber
        smsConstraints = startParams.smsConfirmConstraints
        reduceState(SmsSentReducer(this, startParams))
        // Opening the screen sends the first SMS through the same path as a resend tap.
        resend()
    }

    /** Отправить смс с кодом ещё раз. */
    fun resend() {
        // Each call launches its own coroutine and returns at once.
        viewModelScope.launch { StartConfirmationLambda(this@SmsCodeViewModel).invoke() }
    }

    fun onCodeChanged(code: String) = reduceState(CodeValidationReducer(this, code))

    /** Закрытие формы с экрана кода. */
    fun onClose() {
        // The finish receiver gets null before the router closes the form.
        finishCodeReceiver.finish(null)
        router.close()
    }
}
