/*
 * Builds the next screen state from a loading resource and the current state. It finds the name of
 * the invoice payment way that matches the current selection and picks the error kind for the pay
 * button. It then hands the invoice, the resource, the button and the offer-info flag to the view
 * model's mapper.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceDetailsViewState
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.payment3.InvoiceData
import ru.rustore.sdk.billingclient.payment3.Resource
import ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType

internal class InvoiceStateReducer(
    private val action: Resource<InvoiceData>,
    private val viewModel: InvoiceDetailsViewModel
) : Function1<InvoiceDetailsViewState, InvoiceDetailsViewState> {
    override fun invoke(state: InvoiceDetailsViewState): InvoiceDetailsViewState {
        // The invoice is taken from the previous state, not from the action; the action reaches
        // the mapper separately as the resource.
        val invoice = state.invoice
        val visibleAmount = invoice?.visibleAmount
        // Label of the invoice payment way that matches the currently selected one
        val paymentWayLabel = invoice?.paymentWays?.find {
            val paymentWay = when (it.type) {
                PaymentMethodType.CARD -> PaymentWay.CARD
                PaymentMethodType.MOBILE -> PaymentWay.MOBILE
                PaymentMethodType.WEBPAY -> PaymentWay.WEBPAY
                PaymentMethodType.TBANK -> PaymentWay.TBANK
                PaymentMethodType.SBOLPAY -> PaymentWay.SBOLPAY
                PaymentMethodType.BISTRO -> PaymentWay.BISTRO
                else -> null
            }
            // Matching is by ordinal. A type outside the six mapped ones yields null, and null
            // equals a null selector value, so with no selection the first unmapped way matches.
            paymentWay?.ordinal == viewModel.paymentWaySelector.state.value?.ordinal
        }?.name
        // Empty, Loading and Content all build the amount-and-label message, with empty strings
        // when there is no invoice or no matching way; only Error maps the error itself.
        val paymentErrorKind = when (action) {
            is Resource.Empty,
            is Resource.Loading,
            is Resource.Content -> ErrorKind.PaymentMessageText(visibleAmount.orEmpty(), paymentWayLabel.orEmpty())
            is Resource.Error -> ErrorMapper.toErrorKind(action.error)
        }
        val paymentButton = viewModel.paymentButtonFactory.create(paymentErrorKind)
        return viewModel.mapper.create(
            invoice = invoice,
            resource = action,
            paymentButton = paymentButton,
            offerInfoVisible = state.offerInfoVisible
        )
    }
}
