/*
 * Holds the success screen parameters as state. onDone reports the close event, sends the
 * successful-payment finish code and then closes the form.
 */
package ru.rustore.sdk.billingclient.domain

import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.session.ClientProvider
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel

/**
 * Модель экрана успешной оплаты: закрывает форму с кодом успешной оплаты.
 */
internal class PaymentSuccessViewModel(
    private val analytics: Listener,
    coroutineDispatchers: DispatcherProvider,
    private val invoiceHolder: PurchaseRepository,
    private val router: ResultListener,
    private val finishCodeReceiver: EventSource,
    val config: PaylibConfig,
    paymentMethodProvider: ClientProvider,
    paylibStateManager: View2,
) : BaseViewModel<PaymentSuccessFragmentParameters?>() {

    /**
     * State stays null until the fragment calls init.
     */
    override fun initialState(): PaymentSuccessFragmentParameters? = null

    fun init(parameters: PaymentSuccessFragmentParameters) {
        // Each call replaces the state, so the last parameters passed win.
        stateFlow.value = parameters
    }

    /** «Готово»: форма закрывается, оплата прошла. */
    fun onDone() {
        // The close event is reported before the result is sent.
        analytics.onEvent(PaymentState.PaymentsClosed)
        // SUCCESSFUL_PAYMENT is sent before close, so the code is set by the time the form closes.
        finishCodeReceiver.finish(ErrorCategory.SUCCESSFUL_PAYMENT)
        router.close()
    }
}
