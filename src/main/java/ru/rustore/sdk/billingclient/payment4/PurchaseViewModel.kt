/*
 * Drives a purchase payment screen by copying each purchase update into its view state, reacting
 * to actions returned from the error screen, and running the pay step. handleErrorAction reads an
 * ErrorKind from a bundle and then rechecks payment status, retries payment, or opens the payment
 * sheet, which authenticates the device first for card payments. confirmPurchase reports
 * analytics, shows loading, calls pay, and then either starts a status check or routes to the
 * error screen. All asynchronous work runs in viewModelScope.
 */
package ru.rustore.sdk.billingclient.payment4

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.base.BaseViewModel
import ru.rustore.sdk.billingclient.payment4.PaymentFragment
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.mapper.toResource
import ru.rustore.sdk.billingclient.navigation.ErrorRouter
import ru.rustore.sdk.billingclient.navigation.ScreenError
import ru.rustore.sdk.billingclient.payment3.Resource
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.result2.DeviceAuthenticator
import ru.rustore.sdk.billingclient.session.ClientProvider
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.animation2.PaymentStateChecker
import ru.rustore.sdk.billingclient.status.Pending

/**
 * invoiceHolder is a plain constructor parameter rather than a property, so it is used only by the
 * init block's collection.
 */
internal class PurchaseViewModel(
    val analytics: Listener,
    private val deviceAuthenticator: DeviceAuthenticator,
    invoiceHolder: PurchaseRepository,
    private val invoicePaymentInteractor: OrderCleaner,
    private val finishCodeReceiver: EventSource,
    private val router: ResultListener,
    private val config: PaylibConfig,
    private val paymentMethodProvider: ClientProvider,
    val paymentStateCheckerWithRetries: PaymentStateChecker,
    private val errorHandler: ErrorRouter,
    val paylibStateManager: View2
) : BaseViewModel<PaymentViewState, PaymentViewEffect>() {

    init {
        // Every emission also refreshes the shown invoice and the sandbox flag from config; isProduction() false gives
        // isSandbox true.
        invoiceHolder.observePurchases()
            .map { it.toResource(false) }
            .launchCollect { invoiceResource ->
                mutableState.value = mutableState.value.copy(
                    paymentState = invoiceResource,
                    invoice = (invoiceResource as? Resource.Content)?.content?.let { ErrorMapper.toInvoiceVO(it, false) },
                    isSandbox = !config.isProduction(),
                )
            }
    }

    /**
     * Until the first purchase emission arrives, the screen is treated as sandbox.
     */
    override fun initialState() = PaymentViewState(
        paymentState = Resource.Empty,
        invoice = null,
        needToLoadBrandInfo = !config.isBrandInfoLoaded(),
        isSandbox = true,
        loadingUserMessage = null,
    )

    /**
     * A null bundle or a bundle without an ERROR_ACTION entry leaves errorAct null, which falls
     * through to opening the payment sheet.
     */
    fun handleErrorAction(errorAction: Bundle?, fragment: PaymentFragment) {
        val errorAct = errorAction?.let {
            // From API 33 the class-typed getParcelable overload is used, and older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "ERROR_ACTION",
                    ErrorKind::class.java
                )
            } else {
                it.getParcelable<ErrorKind>("ERROR_ACTION")
            }
        }

        when {
            // Only CheckPaymentStatus and RetryPayment trigger work here, and every other
            // ErrorKind is ignored.
            errorAct != null -> when (errorAct) {
                is ErrorKind.CheckPaymentStatus -> viewModelScope.launch {
                    checkPaymentState()
                }

                is ErrorKind.RetryPayment -> viewModelScope.launch {
                    confirmPurchase()
                }

                else -> Unit
            }

            else -> {
                // The payment method is read before launching, so the card check uses the value at the
                // moment the action is handled.
                val isCardPayment = paymentMethodProvider.getPaymentMethod() == PaymentWay.CARD
                viewModelScope.launch {
                    openPaymentSheet(
                        isCardPayment = isCardPayment,
                        fragment = fragment
                    )
                }
            }
        }
    }

    /**
     * This is called both for a retry from the error screen and after the payment sheet opens, so
     * it suspends in the caller's coroutine until pay returns.
     */
    suspend fun confirmPurchase() {
        // The purchase id is fetched again for each later analytics event instead of reusing this
        // value.
        val purchaseId = paylibStateManager.getPurchaseId()
        analytics.onEvent(PaymentState.PaymentsPayLoading(purchaseId))

        // The loading effect is sent before pay so the screen shows progress while it
        // runs.
        sendEffect(PaymentLoading)

        // The Result from pay is folded. A Pending action logs PaySheetReset instead of a success
        // event, but a status check still follows in both cases. A failure logs the failure with
        // the current payment method and navigates to the payment error screen without a purchase.
        invoicePaymentInteractor.pay().fold(
            onSuccess = { status ->
                when (status.paymentAction) {
                    is Pending -> analytics.onEvent(PaymentState.PaySheetReset)
                    else -> analytics.onEvent(
                            PaymentState.PaymentsPaySucceeded(
                                paylibStateManager.getPurchaseId(),
                                paymentMethodProvider.getPaymentMethod()
                            )
                    )
                }
                viewModelScope.launch {
                    // The status check runs in its own coroutine, so confirmPurchase returns
                    // without waiting for it.
                    checkPaymentState()
                }
            },
            onFailure = { throwable ->
                analytics.onEvent(
                        PaymentState.PaymentsPayFailed(
                            paylibStateManager.getPurchaseId(),
                            paymentMethod = paymentMethodProvider.getPaymentMethod()
                        )
                )
                errorHandler.navigate(
                    error = ScreenError.WithThrowable(
                        throwable = throwable,
                        longPolling = false
                    ),
                    screen = RouteType.PAYMENT,
                    purchase = null
                )
            }
        )
    }

    /**
     * Each call builds a fresh PaymentFlowLambda bound to this view model and runs it against
     * viewModelScope.
     */
    private suspend fun checkPaymentState() {
        PaymentFlowLambda(this).invoke(viewModelScope)
    }

    /** Ошибка проверки статуса оплаты ведёт на экран ошибки, откуда можно вернуться к оплате. */
    fun showError(error: ScreenError) = errorHandler.navigate(error, RouteType.PAYMENT, null)

    /**
     * For card payments, authentication finishes before pay starts, and if authenticate throws
     * then confirmPurchase is not reached. Other payment methods go straight to confirmPurchase.
     */
    private suspend fun openPaymentSheet(isCardPayment: Boolean, fragment: PaymentFragment) {
        if (isCardPayment) {
            deviceAuthenticator.authenticate(fragment)
        }
        confirmPurchase()
    }
}
