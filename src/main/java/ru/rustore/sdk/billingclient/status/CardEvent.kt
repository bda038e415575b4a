package ru.rustore.sdk.billingclient.status

/**
 * Выбранный способ оплаты счёта: сохранённая карта или ссылка в приложение банка.
 */
sealed class CardEvent {
    /** Выбрана сохранённая карта [id]. */
    data class SavedCard(val id: String) : CardEvent()

    /** Оплата через приложение банка СБП с обратной ссылкой [deeplink]. */
    data class Sbp(val deeplink: String) : CardEvent()

    /** Оплата через SberPay с обратной ссылкой [deeplink]. */
    data class SbolPay(val deeplink: String) : CardEvent()

    /** Оплата с мобильного счёта номера [phone]. */
    data class MobilePayment(val phone: String) : CardEvent()

    /** Оплата новой картой на платёжной странице. */
    object NewCard : CardEvent()

    /** Оплата через приложение T-Bank с обратной ссылкой [deeplink]. */
    data class TPay(val deeplink: String) : CardEvent()
}
