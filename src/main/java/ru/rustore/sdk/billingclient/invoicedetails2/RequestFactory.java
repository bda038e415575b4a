package ru.rustore.sdk.billingclient.invoicedetails2;

public interface RequestFactory {
    /**
     * Builds the view state from an invoice, a resource, a payment button and the sandbox flag.
     */
    InvoiceDetailsViewState create(InvoiceVO invoice, ru.rustore.sdk.billingclient.payment3.Resource resource, InvoiceDetailsViewState.PaymentButton paymentButton, boolean sandbox);
}
