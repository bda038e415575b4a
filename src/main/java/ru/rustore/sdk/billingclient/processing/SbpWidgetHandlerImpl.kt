/*
 * Handles the SBP (BISTRO) payment way for the ways list. isAvailable requires both the config
 * flag and a BISTRO item in the first purchases snapshot. refresh asks the router to open the bank
 * list with a null argument. setSingleWay selects BISTRO when it is the only way. The status and
 * disabled state flows are returned as they are, for the widget to collect.
 */
package ru.rustore.sdk.billingclient.processing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysState
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.status.InvoiceItem

/**
 * Обработчик виджета СБП: способ доступен, если он есть в счёте и включён; оплата открывает
 * список банков.
 */
internal class SbpWidgetHandlerImpl(
    private val invoiceHolder: PurchaseRepository,
    private val router: ResultListener,
    private val config: PaylibConfig,
    private val paymentWaySelector: StateSource,
    coroutineDispatchers: DispatcherProvider,
    loggerFactory: LoggerResolver,
) : SbpWidgetHandler {

    private val status = MutableStateFlow<PaymentWaysState>(PaymentWaysState.Idle)

    private val disabled = MutableStateFlow(false)

    /**
     * The config check runs first and short-circuits. Otherwise the call suspends until
     * observePurchases emits, then uses only that first emission.
     */
    override suspend fun isAvailable(): Boolean =
        config.isSbpEnabled && invoiceHolder.observePurchases().first().items.any { it.type == InvoiceItem.PaymentMethodType.BISTRO }

    override fun refresh() = router.openBanks(null)

    /**
     * Resets status to Idle; disabled is left as it is.
     */
    override fun release() {
        status.value = PaymentWaysState.Idle
    }

    /**
     * Passing false does nothing, so this never clears a selection.
     */
    override fun setSingleWay(single: Boolean) {
        if (single) paymentWaySelector.select(PaymentWay.BISTRO)
    }

    override fun disabledState() = disabled

    override fun statusFlow() = status
}
