/*
 * Holds the deeplink result screen's state: the loaded invoice, brand-info and sandbox flags, and
 * an optional payment resource and user message that both default to null.
 */
package ru.rustore.sdk.billingclient.deeplink

import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.payment3.Resource

internal data class DeeplinkResultViewState(
    val invoice: InvoiceVO?,
    val needToLoadBrandInfo: Boolean,
    val isSandbox: Boolean,
    val paymentState: Resource<*>? = null,
    val userMessage: String? = null
)
