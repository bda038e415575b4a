package ru.rustore.sdk.billingclient.result

/**
 * Что платёжная форма кладёт в обратную ссылку перед уходом в приложение банка, чтобы по возврату
 * восстановить своё состояние: покупка продукта с параметрами приложения (Full), покупка продукта
 * по ссылке (A), оплата подписки (C) или код результата готового счёта (ResultCodeB).
 */
sealed class PaymentSourceState {
    data class ResolvedDeepLinkFull(
        val invoiceId: String,
        val purchaseId: String,
        val productId: String,
        val orderId: String?,
        val amount: Int?,
        val description: String?,
    ) : PaymentSourceState()

    data class ResolvedDeepLinkA(val productId: String, val invoiceId: String, val purchaseId: String) : PaymentSourceState()

    data class ResolvedDeepLinkC(val invoiceId: String, val productId: String, val purchaseId: String) : PaymentSourceState()

    data class ResultCodeB(val resultCode: String) : PaymentSourceState()
}
