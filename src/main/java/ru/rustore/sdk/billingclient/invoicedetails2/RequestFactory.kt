package ru.rustore.sdk.billingclient.invoicedetails2

import ru.rustore.sdk.billingclient.payment3.Resource

internal interface RequestFactory {
    /**
     * Builds the view state from an invoice, a resource, a payment button and the offer-info flag.
     */
    fun create(invoice: InvoiceVO?, resource: Resource<*>, paymentButton: InvoiceDetailsViewState.PaymentButton?, offerInfoVisible: Boolean): InvoiceDetailsViewState
}
