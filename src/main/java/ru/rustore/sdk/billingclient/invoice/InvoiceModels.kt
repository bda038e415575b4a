package ru.rustore.sdk.billingclient.invoice

/*
 * Счёт, каким его отдаёт сервер оплаты (GetInvoiceResponse); convert/PaymentMappers переводит его
 * в status.Invoice для платёжной формы.
 */

/** Счёт: его параметры и признаки. */
internal data class Invoice(
    val params: Params?,
    val isTds: Boolean?,
    val isRetryable: Boolean?,
) {
    /** Сумма в копейках, название, подзаголовок, описание, номер заказа и валюта. */
    data class Params(
        val amount: Long?,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val orderNumber: String?,
        val currency: String?,
    )
}

/** Сохранённая карта пользователя; priority служит её идентификатором. */
internal data class Card(
    val priority: Int,
    val brand: String?,
    val number: String?,
    val imageUrl: String?,
    val itemDescription: ItemDescription?,
    val isEnabled: Boolean,
    val errorType: ErrorType?,
    val itemDetails: ItemDetails?,
) {
    /** Почему картой сейчас нельзя оплатить (в status.Card — его номер с 1, 0 — можно). */
    enum class ErrorType { UNAVAILABLE, PAYMENT_IN_PROGRESS }

    /** Подпись карты (банк). */
    data class ItemDescription(val text: String?)

    /** Программа лояльности карты: границы суммы, код сервиса, сумма и надписи для показа. */
    data class ItemDetails(
        val trimmedTrialDuration: Int?,
        val trimmedPeriodDuration: Int?,
        val id: String,
        val periodType: String?,
        val title: String?,
        val description: String?,
    )
}

/**
 * Способ оплаты счёта. Вид по порядку: 0 карта, 1 мобильный счёт, 2 новая карта, 3 T-Bank,
 * 4 SberPay, 5 не используется, 6 СБП.
 */
internal data class PaymentMethod(
    val kind: Kind?,
    val name: String,
    val description: String?,
) {
    enum class Kind { CARD, MOBILE, NEW, TPAY, SBOLPAY, UNUSED, SBP }
}

/**
 * Сведения об оплате: маска карты и дополнительное действие (вид 2 — ссылка SberPay в profileId,
 * вид 5 — адрес платёжной формы в accountId).
 */
internal data class OrderInfo(
    val cardNumber: String?,
    val extraAction: ExtraAction?,
) {
    data class ExtraAction(val kind: Kind?, val profileId: String?, val accountId: String?)

    enum class Kind { NONE, OTHER, SBOLPAY, CARD, SBP, WEB }
}

/** Чек счёта. */
internal class Receipt

/** Счёт в списке счетов. */
internal class InvoiceSummary
