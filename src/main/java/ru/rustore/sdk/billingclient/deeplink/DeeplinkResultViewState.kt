package ru.rustore.sdk.billingclient.deeplink

import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO

/**
 * Invoice stays null until loaded; paymentState and userMessage default to null.
 */
internal data class DeeplinkResultViewState(
    val invoice: InvoiceVO?,
    val needToLoadBrandInfo: Boolean,
    val isSandbox: Boolean,
    val paymentState: PaymentState? = null,
    val userMessage: String? = null
)
