/*
 * Models an invoice with its amounts, cards and payment ways, plus a loyalty loading state that is
 * changed by copying.
 */
package ru.rustore.sdk.billingclient.status

/**
 * Инвойс: сумма, данные продавца и доступные способы оплаты.
 *
 * @param invoiceId идентификатор инвойса
 * @param orderId идентификатор заказа
 * @param icon иконка
 * @param title название
 * @param amountValue сумма
 * @param visibleAmount сумма для отображения
 * @param currency валюта
 * @param cards доступные карты для отображения
 * @param items набор доступных способов опалты
 * @param tag ссылка, которой оплачивается счёт (SberPay или веб-форма)
 */
internal data class Invoice(
    val invoiceId: String,
    val orderId: String,
    val icon: String,
    val title: String,
    val amountValue: Long,
    val visibleAmount: String,
    val currency: String?,
    val cards: ArrayList<Card>,
    val items: List<InvoiceItem>,
    val tag: PaymentTag?,
    val loyaltyInfoState: InvoiceState,
    val isSubscription: Boolean,
    val canSaveBindings: Boolean?
) {

    /**
     * These are the values of loyaltyInfoState, and the class imposes no order of transitions
     * between them.
     */
    enum class InvoiceState {
        NONE, READY_TO_LOAD, LOADED
    }

    companion object {
        /**
         * Returns a copy that differs only in loyaltyInfoState; the cards list is shared, not
         * cloned, because data class copy is shallow.
         */
        internal fun Invoice.copyWithLoyaltyState(
            loyaltyInfoState: InvoiceState
        ) = this.copy(
            loyaltyInfoState = loyaltyInfoState
        )
    }
}
