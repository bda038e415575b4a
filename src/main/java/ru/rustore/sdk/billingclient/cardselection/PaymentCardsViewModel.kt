/*
 * Drives the saved-card selection screen of a payment sheet. It combines the stored card list, the
 * current invoice and the selected card into PaymentCardsState. It also turns payment-widget
 * events into either a state reset or an error screen. Both collections start in init, which also
 * deactivates the widget handler and reports a collapsed sheet; onCleared clears the handler. UI
 * actions either change the card store, whose selected-card flow feeds back into the state, or
 * hand off to the router for payment, the bank web page or closing.
 */
package ru.rustore.sdk.billingclient.cardselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.StateSource
import ru.rustore.sdk.billingclient.invoice.PaymentState
import ru.rustore.sdk.billingclient.invoice.SbolPayController
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.cardwidget.BillingPolicy
import ru.rustore.sdk.billingclient.payment.CardItem
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.callback2.Callback
import ru.rustore.sdk.billingclient.selection.CardSelectionItem
import ru.rustore.sdk.billingclient.session.PaymentState as AnalyticsEvent
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.state.ErrorProvider
import ru.rustore.sdk.billingclient.state.State
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice
import ru.rustore.sdk.billingclient.status.InvoiceItem
import ru.rustore.sdk.billingclient.store.PurchaseStore
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

/**
 * Every state change goes through reduceState, which derives a new PaymentCardsState from the
 * previous one by copy.
 */
internal class PaymentCardsViewModel(
    private val finishCodeReceiver: EventSource,
    private val invoiceHolder: PurchaseRepository,
    private val router: ResultListener,
    private val sbolPayWidgetHandler: SbolPayController,
    private val config: PaylibConfig,
    private val loyaltyStateHolder: BillingPolicy,
    private val analytics: Listener,
    private val paymentWaySelector: StateSource,
    private val cardsHolder: PurchaseStore,
    private val paylibSaveCardScreenStateManager : Callback
) : BaseViewModel<PaymentCardsState>() {

    init {
        // The card and selected-card flows are cast to concrete element types before chaining.
        // Each card list is mapped once, then paired with every invoice emission, then with every
        // selected-card emission. flatMapConcat collects each inner flow to completion before it
        // takes the next upstream value.
        @Suppress("UNCHECKED_CAST")
        // Подписка на изменение счета и списка карт
        launchCollect(
            (cardsHolder.cards as Flow<List<Card>>)
                .map { cards -> cards.mapped() }
                .flatMapConcat { cards ->
                    invoiceHolder
                        .observePurchases()
                        .map { invoice -> cards to invoice }
                }
                .flatMapConcat { (cards, invoice) ->
                    (cardsHolder.selectedCard as Flow<Card?>)
                        .triple(cards to invoice)
                }
                .map { (cards, invoice, pendingCard) ->
                    cards.chosenCard(
                        pendingId = pendingCard?.id
                    ) to invoice
                },
        ) { (selectionItems, invoice) ->
            val isSberSplit = invoice.items.any { invoiceItem ->
                invoiceItem.type == InvoiceItem.PaymentMethodType.NEW
            }
            // anotherCardSelection is true when any invoice item has payment method type NEW, and
            // false for an invoice with no items. The save-card flags and the toolbar title are
            // reread from config on every emission. contentState is not touched here, so it keeps
            // its previous value.
            reduceState {
                copy(
                    items = selectionItems,
                    anotherCardSelection = isSberSplit,
                    invoice = ErrorMapper.toInvoiceVO(
                        invoice = invoice,
                        loyaltyInfo = loyaltyStateHolder.active
                    ),
                    isCardsSaveAllowed = config.isCardSaveAllowed(),
                    isChecked = config.isSaveCardChecked(),
                    toolbarTitle = if (config.hasNewCardTitle()) {
                        R.string.paylib_native_payment_add_new_card
                    } else {
                        R.string.paylib_native_add_card_and_pay
                    }
                )
            }
        }

        launchCollect(sbolPayWidgetHandler.eventFlow) { event ->
            when (event) {
                // Empty clears only contentState (see ResetState), and every other field keeps its
                // value.
                PaymentState.Empty -> reduceState(ResetState)
                is PaymentState.Error -> {
                    // Both error branches build the same parameters from the event's cause. The
                    // message is null, so toErrorMessage gets only the throwable, and the error
                    // action routes back to CARDS.
                    val errorKind = ErrorMapper.toErrorKind(event.cause)
                    router.navigate(
                        PaymentErrorFragmentParameters(
                            errorMessage = ErrorMapper.toErrorMessage(
                                message = null,
                                throwable = event.cause
                            ),
                            errorAction = ErrorAction(
                                RouteType.CARDS,
                                errorKind
                            ),
                            errorReason = ErrorCategory.UNHANDLED_FORM_ERROR
                        )
                    )
                }

                is ErrorProvider -> {
                    val errorKind = ErrorMapper.toErrorKind(event.cause)
                    router.navigate(
                        PaymentErrorFragmentParameters(
                            errorMessage = ErrorMapper.toErrorMessage(
                                message = null,
                                throwable = event.cause
                            ),
                            errorAction = ErrorAction(
                                RouteType.CARDS,
                                errorKind
                            ),
                            errorReason = ErrorCategory.UNHANDLED_FORM_ERROR
                        )
                    )
                }
            }
        }

        // Runs once per view model, after both collectors have been launched.
        sbolPayWidgetHandler.setActive(false)
        analytics.onEvent(AnalyticsEvent.PaySheetCollapsed)
    }

    private object ResetState : (PaymentCardsState) -> PaymentCardsState {

        override fun invoke(prevState: PaymentCardsState): PaymentCardsState =
            prevState.copy(
                contentState = null
            )
    }

    /**
     * contentState starts Pending and stays so until an Empty event resets it, because the card
     * pipeline never sets it. The invoice is null until the first combined emission. Saving starts
     * allowed and unchecked.
     */
    override fun initialState(): PaymentCardsState {
        return PaymentCardsState(
            items = listOf(),
            anotherCardSelection = false,
            contentState = State.Pending.INSTANCE,
            invoice = null,
            isCardsSaveAllowed = true,
            isChecked = false,
            toolbarTitle = R.string.paylib_native_add_card_and_pay
        )
    }

    /**
     * The widget handler is cleared before the base class tears down.
     */
    override fun onCleared() {
        sbolPayWidgetHandler.clear()
        super.onCleared()
    }

    /**
     * The card info (brand and masked number) is carried into the item as its mask.
     */
    private fun List<Card>.mapped(): List<CardItem> {
        // type is always null here, and the title comes from bankName.
        val list = this
            .map { card ->
                CardItem(
                    id = card.id,
                    type = null,
                    mask = card.info,
                    title = card.bankName
                )
            }

        return list
    }

    private fun Flow<Card?>.triple(
        cardsAndInvoice: Pair<List<CardItem>, Invoice>
    ): Flow<Triple<List<CardItem>, Invoice, Card?>> =
        map { card ->
            val (cards, invoice) = cardsAndInvoice
            // The cards and invoice captured upstream are reused unchanged for every selected-card
            // emission.
            Triple(cards, invoice, card)
        }

    /**
     * With pendingId "b" and items a and b, only b is chosen. With pendingId null, the single item
     * of a one-item list is chosen, and nothing is chosen in a longer list. A pendingId that
     * matches no item leaves every item unchosen.
     */
    private fun List<CardItem>.chosenCard(
        pendingId: String?
    ): List<CardSelectionItem> =
        map { item ->
            CardSelectionItem(
                item = item,
                chosen = pendingId?.let { pendingCardId ->
                    item.id == pendingCardId
                } ?: (this.size == 1)
            )
        }


    /** Выбор карты: она становится картой для оплаты. */
    fun selectCard(id: String) {
        // No state is changed here; the new selection reaches the screen through
        // cardsHolder.selectedCard in the init pipeline.
        cardsHolder.selectCard(id)
    }

    /** Оплата выбранной картой. */
    fun pay() {
        // The card payment way is selected before the router opens payment.
        paymentWaySelector.select(PaymentWay.CARD)
        router.openPayment(null)
    }

    /** Оплата новой картой на странице банка; сохранить ли её — по отметке. */
    fun addCard() = router.onWebScreen(WebScreenStartParams(stateFlow.value.isChecked, true, null, false))

    /**
     * Only isChecked changes, and addCard reads it from the current state when called.
     */
    fun onSaveCardChecked(checked: Boolean) = reduceState { copy(isChecked = checked) }

    /** Закрытие формы с экрана карт. */
    fun onClose() {
        // The finish code is sent as null before the router closes.
        finishCodeReceiver.finish(null)
        router.close()
    }
}
