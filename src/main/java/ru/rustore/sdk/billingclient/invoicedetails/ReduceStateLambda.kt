/*
 * Rebuilds the invoice-details view state for a chosen payment way and an optional card. `invoke`
 * wraps the pair in a `StateReducer` and writes the reducer's output back into the view model's
 * state. The reducer reads the visible amount from the current invoice and the name of the
 * matching payment way. It has the view model's button factory build the pay button from them and
 * works out a flag for each payment way. The view model's mapper then assembles the new state with
 * a content resource.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceDetailsViewState
import ru.rustore.sdk.billingclient.errors.ErrorKind.PaymentMessageText
import ru.rustore.sdk.billingclient.payment3.Resource
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.InvoiceItem

internal class ReduceStateLambda(
    private val viewModel: InvoiceDetailsViewModel
) {

    /**
     * A new reducer is built on each call, so it captures only this pair's way and card.
     */
    suspend operator fun invoke(data: Pair<PaymentWay, Card?>) {
        val reducer = StateReducer(viewModel, data.first, data.second)
        // Replaces the current view state with the reduced one
        val state = viewModel.state
        state.value = reducer(state.value)
    }

    private class StateReducer(
        private val viewModel: InvoiceDetailsViewModel,
        private val paymentWay: PaymentWay,
        private val card: Card?,
    ) : (InvoiceDetailsViewState) -> InvoiceDetailsViewState {

        override fun invoke(state: InvoiceDetailsViewState): InvoiceDetailsViewState {
            val invoice = state.invoice
            // With no invoice, both the amount and the title fall back to empty strings.
            val paymentAmount = invoice?.visibleAmount ?: ""
            // Takes the first invoice payment way whose type maps to the selected way. Types that
            // map to null never match. Example: with MOBILE and CARD listed and CARD selected, the
            // title is the CARD entry's name.
            val paymentTitle = invoice
                ?.paymentWays
                ?.firstOrNull { it.type.toPaymentWay() == paymentWay }
                ?.name
                ?: ""
            val paymentButton = viewModel.paymentButtonFactory.create(
                PaymentMessageText(
                    paymentAmount = paymentAmount,
                    paymentMethod = paymentTitle,
                )
            )
            // This `when` is an expression with no `else`, so every `PaymentWay` value needs its
            // own branch.
            val inProgress = when (paymentWay) {
                // True only when a card is present and its status equals 2; a null card gives
                // false.
                PaymentWay.WEBPAY -> card?.status == 2
                PaymentWay.CARD,
                PaymentWay.MOBILE -> true

                PaymentWay.TBANK,
                PaymentWay.SBOLPAY,
                PaymentWay.BISTRO -> false
            }
            // The resource is always `Content(Unit)`, and the per-way flag becomes
            // `offerInfoVisible`.
            return viewModel.mapper.create(
                invoice = invoice,
                resource = Resource.Content(Unit),
                paymentButton = paymentButton,
                offerInfoVisible = inProgress,
            )
        }

        private fun InvoiceItem.PaymentMethodType.toPaymentWay(): PaymentWay? = when (this) {
            InvoiceItem.PaymentMethodType.CARD -> {
                PaymentWay.CARD
            }

            InvoiceItem.PaymentMethodType.MOBILE -> {
                PaymentWay.MOBILE
            }

            InvoiceItem.PaymentMethodType.WEBPAY -> {
                PaymentWay.WEBPAY
            }

            InvoiceItem.PaymentMethodType.TBANK -> {
                PaymentWay.TBANK
            }

            InvoiceItem.PaymentMethodType.SBOLPAY -> {
                PaymentWay.SBOLPAY
            }

            InvoiceItem.PaymentMethodType.BISTRO -> {
                PaymentWay.BISTRO
            }

            else -> {
                null
            }
        }
    }
}
