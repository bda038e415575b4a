package ru.rustore.sdk.billingclient.cardselection

import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.selection.CardSelectionItem
import ru.rustore.sdk.billingclient.state.State

/**
 * Состояние экрана карт: карты с выбранной, можно ли выбрать другую (новую) карту, состояние
 * содержимого, счёт, можно ли сохранить карту, отмечено ли сохранение и заголовок.
 */
internal data class PaymentCardsState(
    val items: List<CardSelectionItem>,
    val anotherCardSelection: Boolean,
    val contentState: State?,
    val invoice: InvoiceVO?,
    val isCardsSaveAllowed: Boolean,
    val isChecked: Boolean,
    val toolbarTitle: Int,
)
