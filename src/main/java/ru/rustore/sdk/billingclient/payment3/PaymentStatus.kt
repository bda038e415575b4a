package ru.rustore.sdk.billingclient.payment3

/**
 * Итог оплаты счёта по его статусу (convert/PaymentMappers.toPaymentResult).
 */
enum class PaymentStatus {
    SUCCESS,
    CANCELLED,
    ERROR,
    TIMEOUT
}
