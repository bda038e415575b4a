/*
 * Rebuilds the screen state for a given error kind: only the payment button changes, built from
 * that kind, while the current invoice and offer-info flag carry over.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.payment3.Resource

internal class ErrorKindHandler(
    private val viewModel: InvoiceDetailsViewModel,
) {

    suspend fun handle(errorKind: ErrorKind) {
        val stateFlow = viewModel.stateFlow
        stateFlow.value = stateFlow.value.let { state ->
            val paymentButton = viewModel.paymentButtonFactory.create(errorKind)
            // The resource is always reset to content here, so any loading indicator shown before
            // is cleared.
            viewModel.mapper.create(
                invoice = state.invoice,
                resource = Resource.Content(Unit),
                paymentButton = paymentButton,
                offerInfoVisible = state.offerInfoVisible,
            )
        }

    }
}
