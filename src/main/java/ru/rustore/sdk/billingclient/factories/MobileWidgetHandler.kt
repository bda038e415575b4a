/*
 * Widget handler for phone-balance payment. The way is available when the config enables it and
 * the first invoice emitted has a MOBILE item. Selecting marks MOBILE in the shared selector, and
 * refresh opens the mobile payment screen.
 */
package ru.rustore.sdk.billingclient.factories

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.status.InvoiceItem

/**
 * Обработчик виджета оплаты с баланса телефона: способ доступен, если он есть в счёте и включён;
 * оплата открывает экран ввода номера.
 */
internal class MobileWidgetHandler(
    private val invoiceHolder: PurchaseRepository,
    private val router: ResultListener,
    private val config: PaylibConfig,
    private val paymentWaySelector: StateSource,
    coroutineDispatchers: DispatcherProvider,
    loggerFactory: LoggerResolver,
) : WidgetViewModel {

    /**
     * Starts true, and release sets it back to true. No other member of this class writes it.
     */
    override val enabledState = MutableStateFlow(true)

    /**
     * With the config flag off, && skips the invoice wait. Otherwise first() suspends until the
     * repository emits. For example, items of CARD and MOBILE give true.
     */
    override suspend fun awaitEnabled(): Boolean =
        config.isMobileEnabled && invoiceHolder.observePurchases().first().items.any { it.type == InvoiceItem.PaymentMethodType.MOBILE }

    override fun select() = paymentWaySelector.select(PaymentWay.MOBILE)

    override fun refresh() = router.openMobilePayment(null)

    override fun release() {
        // Resets the enabled flag for the next use of this handler.
        enabledState.value = true
    }

    /** Единственный способ в списке выбирается сразу. */
    override fun setEnabled(enabled: Boolean) {
        // false does nothing here, so an earlier selection stays.
        if (enabled) select()
    }
}
