/*
 * Handles each loaded invoice: logs its id and loyalty state, then replaces the screen state with
 * the new invoice, a content resource and a payment button chosen by whether the invoice has valid
 * cards.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.payment3.Resource

internal class InvoiceVOCollector(private val viewModel: InvoiceDetailsViewModel) {

    suspend fun handle(invoice: InvoiceVO) {
        viewModel.logger.log {
            "getInvoiceDetails completed: invoice(${invoice.invoiceId}) loyaltyInfoState(${invoice.loyaltyInfoState})"
        }

        val stateFlow = viewModel.stateFlow
        stateFlow.value = stateFlow.value.let { state ->

            val errorKind = if (invoice.hasValidCards) {
                ErrorKind.PaymentMessageText(
                    invoice.visibleAmount,
                    invoice.paymentActionByCard,
                )
            } else
                ErrorKind.AnalyticsSource

            val paymentButton = viewModel.paymentButtonFactory.create(
                errorKind = errorKind,
            )

            // Only offerInfoVisible is carried over from the previous state; the old invoice and
            // button are replaced.
            viewModel.mapper.create(
                invoice = invoice,
                resource = Resource.Content(Unit),
                paymentButton = paymentButton,
                offerInfoVisible = state.offerInfoVisible,
            )
        }
    }
}
