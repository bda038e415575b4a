/*
 * Maps an invoice and a loading Resource to the invoice details screen state. One base state is
 * built from the config at construction. Each call copies it and sets the visibility flags:
 * loading shows details with a spinner, content shows the payment ways and button.
 */
package ru.rustore.sdk.billingclient.invoicedetails2

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.payment3.Resource

internal class InvoiceDetailsReducer(
    config: PaylibConfig
) : RequestFactory {

    /**
     * This base state is never changed. needToLoadBrandInfo and isSandbox are read from config
     * once, here, and shared by every result.
     */
    private val viewState = InvoiceDetailsViewState(
        invoice = null,
        paymentButton = null,
        invoiceDetailsVisible = false,
        loadingViewVisible = false,
        paymentWaysVisible = false,
        needToLoadBrandInfo = !config.isBrandInfoLoaded(),
        isSandbox = config.isSandbox(),
        offerInfoVisible = false,
    )

    override fun create(
        invoiceVO: InvoiceVO?,
        state: Resource<*>,
        paymentButton: InvoiceDetailsViewState.PaymentButton?,
        offerInfoVisible: Boolean
    ): InvoiceDetailsViewState {
        // Empty is treated as loading. paymentButton is not copied in, so it stays null until
        // content arrives.
        return if (state is Resource.Loading || state is Resource.Empty) {
            viewState.copy(
                invoice = invoiceVO,
                invoiceDetailsVisible = true,
                loadingViewVisible = true,
                paymentWaysVisible = false,
                offerInfoVisible = offerInfoVisible
            )
        } else if (state is Resource.Content) {
            viewState.copy(
                invoice = invoiceVO,
                paymentButton = paymentButton,
                invoiceDetailsVisible = true,
                loadingViewVisible = false,
                paymentWaysVisible = true,
                offerInfoVisible = offerInfoVisible
            )
        } else {
            // Any other Resource returns the base state unchanged: invoice null, everything
            // hidden, and all arguments ignored.
            viewState
        }
    }
}
