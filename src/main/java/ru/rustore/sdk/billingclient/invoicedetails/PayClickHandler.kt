/*
 * Suspending pay-click step that asks the widget handler to fetch payment ways first, and leaves
 * the invoice alone when that call returns true.
 */
package ru.rustore.sdk.billingclient.invoicedetails

internal class PayClickHandler(
    private val viewModel: InvoiceDetailsViewModel
) {
    /**
     * Reloads the invoice only when fetchPaymentWays returns false.
     */
    suspend operator fun invoke() {
        viewModel
            .paymentWaysWidgetHandler
            .fetchPaymentWays()
            .not()
            .let { loadInvoice ->
                if (loadInvoice) {
                    viewModel.loadInvoice()
                }
            }
    }
}
