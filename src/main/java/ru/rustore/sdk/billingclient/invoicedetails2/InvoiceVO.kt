/*
 * Display data of one invoice, held in InvoiceDetailsViewState.invoice. Only icon may be null, and
 * the amount is already a string.
 */
package ru.rustore.sdk.billingclient.invoicedetails2

import ru.rustore.sdk.billingclient.status.Invoice

internal data class InvoiceVO(
    val invoiceId: String,
    val icon: String?,
    val title: String,
    val visibleAmount: String,
    val hasValidCards: Boolean,
    val paymentWays: List<PaymentWayVO>,
    val paymentActionByCard: String,
    val loyaltyInfoState: Invoice.InvoiceState
)
