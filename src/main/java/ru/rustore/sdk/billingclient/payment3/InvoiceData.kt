package ru.rustore.sdk.billingclient.payment3

import ru.rustore.sdk.billingclient.status.Invoice

/**
 * Загруженный счёт и идентификатор трассировки запроса, которым он загружен.
 */
internal data class InvoiceData(
    val invoice: Invoice,
    val traceId: String,
)
