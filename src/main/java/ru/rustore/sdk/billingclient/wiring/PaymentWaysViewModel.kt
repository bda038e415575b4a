/*
 * Starts from the selector's current way. select stores the new way in the shared selector and
 * sends the router back to the form. onClose first reports a null finish code and then closes the
 * router.
 */
package ru.rustore.sdk.billingclient.wiring

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel

/**
 * Модель экрана выбора способа оплаты: выбранный способ запоминается, и форма возвращается к счёту.
 */
internal class PaymentWaysViewModel(
    private val router: ResultListener,
    private val invoiceHolder: PurchaseRepository,
    private val config: PaylibConfig,
    private val finishCodeReceiver: EventSource,
    private val paymentWaySelector: StateSource,
    loggerFactory: LoggerResolver,
) : BaseViewModel<PaymentWay?>() {

    /**
     * Read only once, when stateFlow is first accessed. The cast allows null when no way has been
     * chosen yet.
     */
    override fun initialState() = paymentWaySelector.state.value as PaymentWay?

    fun select(way: PaymentWay) {
        // The choice is kept in the selector; this model's own stateFlow is left unchanged.
        paymentWaySelector.select(way)
        // Opens the form's screen with a null argument, which brings it back to the invoice.
        router.openScreen(null)
    }

    /** Закрытие формы с экрана выбора способа. */
    fun onClose() {
        // The finish code is sent before the router closes, so it is already set when the form
        // goes away.
        finishCodeReceiver.finish(null)
        router.close()
    }
}
