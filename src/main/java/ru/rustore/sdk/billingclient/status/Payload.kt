package ru.rustore.sdk.billingclient.status

/**
 * Счёт и покупка, к которым относится ошибка.
 */
interface Payload {
    val invoiceId: String?
    val purchaseId: String?
}
