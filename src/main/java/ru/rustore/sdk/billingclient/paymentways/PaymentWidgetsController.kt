/*
 * Manages the payment screen's set of payment-way widgets. It builds the list of ways to show from
 * the invoice and each handler's availability. It sends refresh, visibility and teardown calls to
 * the six handlers it exposes through ScreenContract. start launches reset and load work, plus
 * collectors on widget flows and the selection state, all in one scope. clearSelection releases
 * every handler and cancels that scope. currentWidgets and mutex are internal, so the helper
 * objects that receive this controller can reach them.
 */
package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.rustore.sdk.billingclient.animation.CardPayWidgetHandler
import ru.rustore.sdk.billingclient.app.Logger
import ru.rustore.sdk.billingclient.factories.WidgetViewModel
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.invoice.SbolPayController
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.mapping.IndexComparator
import ru.rustore.sdk.billingclient.mapping.WayOrderKeyMapper
import ru.rustore.sdk.billingclient.mapping.WayOrderMapper
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.payment.WebPaymentPresenter
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.processing.SbpWidgetHandler
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.items.PaymentWayItem

internal class PaymentWidgetsController(
    private val invoiceHolder: PurchaseRepository,
    internal val analytics: Listener,
    private val router: ResultListener,
    coroutineDispatchers: DispatcherProvider,
    private val sbolPayWidgetHandler: SbolPayController,
    private val bistroWidgetHandler: SbpWidgetHandler,
    private val tBankWidgetHandler: Logger,
    private val mobileWidgetHandler: WidgetViewModel,
    private val webPayWidgetHandler: WebPaymentPresenter,
    private val cardPayWidgetHandler: CardPayWidgetHandler,
    internal val paymentWaySelector: StateSource,
    internal val paylibStateManager: View2,
) : ScreenContract {

    override val webPayWidget: WebPaymentPresenter
        get() = webPayWidgetHandler
    override val cardWidget: CardPayWidgetHandler
        get() = cardPayWidgetHandler
    override val tBankWidget: Logger
        get() = tBankWidgetHandler
    override val bistroWidget: SbpWidgetHandler
        get() = bistroWidgetHandler
    /**
     * Side effects go through resultFlow, so subscribers get its replay behaviour.
     */
    override val sideEffects: MutableSharedFlow<Any>
        get() = resultFlow
    override val mobileWidget: WidgetViewModel
        get() = mobileWidgetHandler
    /**
     * Starts empty, so the selected index stays -1 until the item list is filled.
     */
    override val stateFlow = MutableStateFlow(listOf<PaymentWayItem>())
    override val events = MutableSharedFlow<Any>()
    /**
     * With no buffer or replay, an emission made while nothing collects is lost, and emit waits
     * for any active collectors.
     */
    override val events2 = MutableSharedFlow<Int>()
    override val sbolPayWidget: SbolPayController
        get() = sbolPayWidgetHandler

    /**
     * The SupervisorJob keeps one failing collector or loader from cancelling the other coroutines
     * in this scope.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + coroutineDispatchers.getDefault()
    )
    /**
     * Replay 1 gives a late subscriber the latest result, and DROP_OLDEST means emit never
     * suspends; with a full buffer the older value is replaced.
     */
    internal val resultFlow = MutableSharedFlow<Any>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal var currentWidgets: List<PaymentWay> = emptyList()
    internal val mutex = Mutex()

    /**
     * Refreshes only the handler for the current selection; a null selection does nothing.
     */
    override fun refreshSelectedWidget() {
        when (paymentWaySelector.state.value) {
            PaymentWay.WEBPAY -> webPayWidgetHandler.refresh()
            PaymentWay.CARD -> cardPayWidgetHandler.refresh()
            PaymentWay.SBOLPAY -> sbolPayWidgetHandler.refresh()
            PaymentWay.BISTRO -> bistroWidgetHandler.refresh()
            PaymentWay.MOBILE -> mobileWidgetHandler.refresh()
            PaymentWay.TBANK -> tBankWidgetHandler.refresh()
            null -> Unit
        }
    }

    override fun start(){
        // The reset and the load run as separate coroutines, so neither is guaranteed to finish
        // before the other starts.
        scope.launch { PaymentMethodsResetter(this@PaymentWidgetsController).reset() }
        scope.launch { PaymentMethodsLoader(this@PaymentWidgetsController).load() }

        // Each emitted value gets a new collector object built around this controller.
        sbolPayWidgetHandler.eventFlow.onEach { PurchaseEventCollector(this).collect(it) }.launchIn(scope)
        cardPayWidgetHandler.events.onEach { PaymentResultCollector(this).collect(it) }.launchIn(scope)
        tBankWidgetHandler.statusFlow().onEach { StatusCollector(this).collect(it) }.launchIn(scope)
        // filterIsInstance drops null states, so clearing the selection triggers no collector.
        paymentWaySelector.state.filterIsInstance<PaymentWay>().onEach { SelectedMethodCollector(this).collect(it) }.launchIn(scope)
    }

    override fun onStart() {
        scope.launch {
            // indexOfFirst gives -1 when no item is selected, for example on the initial empty
            // list.
            val selectedIndex = stateFlow.value.indexOfFirst { it.selected }
            events2.emit(selectedIndex)
        }
    }

    // Returns false when no payment way is selected.
    override suspend fun fetchPaymentWays(): Boolean {
        // The lock serializes this refresh with other code that holds the same mutex.
        mutex.withLock {
            when (paymentWaySelector.state.value) {
                PaymentWay.WEBPAY -> webPayWidgetHandler.refresh()
                PaymentWay.CARD -> cardPayWidgetHandler.refresh()
                PaymentWay.SBOLPAY -> sbolPayWidgetHandler.refresh()
                PaymentWay.BISTRO -> bistroWidgetHandler.refresh()
                PaymentWay.MOBILE -> mobileWidgetHandler.refresh()
                PaymentWay.TBANK -> tBankWidgetHandler.refresh()
                // Returning from inside withLock still releases the mutex.
                null -> return false
            }
            return true
        }
    }

    suspend fun loadSelectedWays(
        selectedWay: PaymentWay?,
    ): List<PaymentWayItem> {
        // Suspends until the repository emits once and uses only that first invoice.
        val invoice = invoiceHolder
            .observePurchases()
            .first()

        // Without an explicit choice the first available way is selected.
        val widgets = collectWidgets(
            allowedPaymentWays = invoice.items.mapTo(ArrayList()) { it.paymentWay }
        ).mapIndexed { index, paymentWay ->
                PaymentWayItem(
                    paymentWay = paymentWay,
                    selected = selectedWay
                        ?.let { it == paymentWay }
                        ?: (index == 0),
                )
            }
        return widgets
    }

    private suspend fun collectWidgets(
        allowedPaymentWays: ArrayList<PaymentWay>
    ): List<PaymentWay> {
        // Checks run one after another, so a slow await in one handler delays every later check.
        val widgets = arrayListOf<PaymentWay>()
        if (webPayWidgetHandler.awaitReady()) {
            widgets.add(PaymentWay.WEBPAY)
        }
        if (cardPayWidgetHandler.isAvailable()) {
            widgets.add(PaymentWay.CARD)
        }
        if (tBankWidgetHandler.isAvailable()) {
            widgets.add(PaymentWay.TBANK)
        }
        if (mobileWidgetHandler.awaitEnabled()) {
            widgets.add(PaymentWay.MOBILE)
        }
        if (bistroWidgetHandler.isAvailable()) {
            widgets.add(PaymentWay.BISTRO)
        }
        if (sbolPayWidgetHandler.isAvailable()) {
            widgets.add(PaymentWay.SBOLPAY)
        }
        // The fixed check order above only matters until this reorders the list by the invoice.
        return widgets.orderBy(allowedPaymentWays)
    }

    // Sorts the widgets by the order of the ways in the invoice.
    private fun List<PaymentWay>.orderBy(allowedPaymentWays: List<PaymentWay>): List<PaymentWay> {
        // Keys are mapped from the invoice ways in the invoice's own order, and that list drives
        // the comparator.
        val orderKeyMapper = WayOrderKeyMapper(WayOrderMapper)
        val waysOrder = allowedPaymentWays.mapTo(ArrayList()) { orderKeyMapper.invoke(it) }
        return this@orderBy.sortedWith(IndexComparator(waysOrder))
    }

    override fun clearSelection() {
        sbolPayWidgetHandler.clear()
        bistroWidgetHandler.release()
        tBankWidgetHandler.release()
        mobileWidgetHandler.release()
        cardPayWidgetHandler.reset()
        webPayWidgetHandler.release()
        // Cancelling comes last so handlers are released first; after this, coroutines launched in
        // this scope, including those from a later start, are cancelled at once.
        scope.cancel()
    }

    fun applyWidgetsVisibility(widgets: List<PaymentWay>) {
        // Example: two widgets give false to every handler, and only a single widget gives true.
        val visible = widgets.size == 1

        // The guards check currentWidgets, not the widgets argument, while the card and web-pay
        // handlers are always updated.
        if (currentWidgets.contains(PaymentWay.SBOLPAY)) {
            sbolPayWidgetHandler.setActive(visible)
        }
        if (currentWidgets.contains(PaymentWay.BISTRO)) {
            bistroWidgetHandler.setSingleWay(visible)
        }
        if (currentWidgets.contains(PaymentWay.TBANK)) {
            tBankWidgetHandler.setSingleWay(visible)
        }
        if (currentWidgets.contains(PaymentWay.MOBILE)) {
            mobileWidgetHandler.setEnabled(visible)
        }
        cardPayWidgetHandler.setLoading(visible)
        webPayWidgetHandler.setSingleWay(visible)
    }

}
