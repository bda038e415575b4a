package ru.rustore.sdk.billingclient.app

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ru.rustore.sdk.billingclient.auth.MessageFormatter
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysState
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.status.InvoiceItem
import ru.rustore.sdk.billingclient.util.StringChecker

/**
 * Обработчик виджета T-Pay: способ доступен, если он есть в счёте, включён и приложение банка
 * установлено; оплата идёт на экране оплаты, который открывает приложение банка и ждёт возврата.
 */
internal class AppModule(
    private val invoiceHolder: PurchaseRepository,
    private val invoicePaymentInteractor: OrderCleaner,
    private val router: ResultListener,
    private val config: PaylibConfig,
    private val paymentWaySelector: StateSource,
    coroutineDispatchers: DispatcherProvider,
    loggerFactory: LoggerResolver,
    private val packageChecker: StringChecker,
    private val availabilityCheck: Any,
    private val deeplinkHandler: TokenAuthenticator,
    private val paylibStateManager: View2,
    private val deeplinkFormatter: MessageFormatter,
    private val context: Context,
    private val paymentMethodSelector: ValueAccessor,
) : Logger {

    private val status = MutableStateFlow<PaymentWaysState>(PaymentWaysState.Idle)

    private val disabled = MutableStateFlow(false)

    override suspend fun isAvailable(): Boolean =
        config.isTpayEnabled && invoiceHolder.observePurchases().first().items.any { it.type == InvoiceItem.PaymentMethodType.TBANK }

    override fun refresh() = router.onPending(null)

    override fun release() {
        status.value = PaymentWaysState.Idle
    }

    override fun setSingleWay(single: Boolean) {
        if (single) paymentWaySelector.addListener(PaymentWay.TBANK)
    }

    override fun disabledState() = disabled

    override fun statusFlow() = status
}
