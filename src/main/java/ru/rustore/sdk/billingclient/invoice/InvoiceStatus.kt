package ru.rustore.sdk.billingclient.invoice

/**
 * Статус счёта. Порядок значимый: convert/PaymentMappers сравнивает порядковые номера.
 */
enum class InvoiceStatus {
    CREATED,
    EXECUTED,
    CANCELLED,
    PAID,
    CONFIRMED,
    REJECTED,
    REFUNDED,
    EXPIRED
}
