/*
 * Feeds the invoice stream into productState and combines it with the selected card. Collectors
 * react to every change of either value. All collectors run on one scope that reset cancels, and
 * isAvailable also sets an initial selection.
 */
package ru.rustore.sdk.billingclient.animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.cardwidget.BillingPolicy
import ru.rustore.sdk.billingclient.cardwidget.LoyaltyState
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.interactor.Launcher
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.model.LoyaltyCard
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice
import ru.rustore.sdk.billingclient.status.InvoiceItem
import ru.rustore.sdk.billingclient.store.PurchaseStore

/**
 * Обработчик виджета оплаты сохранённой картой: следит за счётом и выбранной картой, даёт надпись
 * кнопки оплаты и бонусы; оплата идёт на экране оплаты.
 */
internal class CardPayWidgetHandlerImpl(
    val purchaseRepository: PurchaseRepository,
    private val paymentMethodSelector: ValueAccessor,
    private val router: ResultListener,
    val listener: Listener,
    coroutineDispatchers: DispatcherProvider,
    val loyaltyMapper: Launcher,
    private val paymentWaySelector: StateSource,
    val settings: BillingPolicy,
    val cardRepository: PurchaseStore,
) : CardPayWidgetHandler {

    /**
     * SupervisorJob keeps one failing collector from cancelling the other. A cancelled scope stays
     * cancelled, so nothing restarts on this instance after reset.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.getDefault())

    override val events = MutableSharedFlow<PurchaseEvent>()
    override val productState = MutableStateFlow<Invoice?>(null)
    override val selectedState = MutableStateFlow<Card?>(null)
    override val detailsState = MutableStateFlow<LoyaltyCard?>(null)

    /**
     * The same flow as detailsState, under a second name.
     */
    val loyaltyCardState: MutableStateFlow<LoyaltyCard?> get() = detailsState
    val loyaltyState = MutableStateFlow(LoyaltyState())

    init {
        // Each invoice is copied into productState before combining. The combination is recomputed
        // when either the invoice or the selected card changes.
        val states = purchaseRepository.observePurchases()
            .onEach { productState.value = it }
            .combine(selectedState, CombineStatesLambda(this))
        // Collection starts as soon as the object is constructed.
        states.onEach(PurchaseEventLambda(this)).launchIn(scope)
        // A loyalty offer that is ready to load loads the purchases again.
        ReadyStateFlow(TripleStateFlow(states)).onEach(InitLambda(this)).launchIn(scope)
    }

    override suspend fun isAvailable(): Boolean {
        // first() suspends until the repository emits an invoice.
        val invoice = purchaseRepository.observePurchases().first()
        // The way is unavailable when there are no saved cards or no invoice item has the CARD
        // type.
        if (invoice.cards.isEmpty() || invoice.items.none { it.type == InvoiceItem.PaymentMethodType.CARD }) return false
        // The first card is chosen only when nothing is selected, and the store is told. With
        // cards [A, B] and no selection, A becomes selected and selectCard(A.id) runs. An existing
        // selection is kept.
        if (selectedState.value == null) selectedState.value = invoice.cards.first().also { cardRepository.selectCard(it.id) }
        return true
    }

    /**
     * Opens the payment screen with a null argument.
     */
    override fun refresh() = router.openPayment(null)

    /** Список способов очищен: слежение за счётом прекращается. */
    override fun reset() = scope.cancel()

    /** Способ оплаты картой — единственный в списке: он выбирается сразу. */
    override fun setLoading(loading: Boolean) {
        // Only true selects the card way; false changes nothing.
        if (loading) paymentWaySelector.select(PaymentWay.CARD)
    }

    /** Скрыть сведения о выбранной карте. */
    override fun hide() {
        detailsState.value = null
    }

    /** Снять выбор карты. */
    override fun dismiss() {
        selectedState.value = null
    }

    /** Выбор другой сохранённой карты. */
    override fun showDetails() = router.openCards()
}
