/*
 * Reacts to payment way state changes on the invoice details screen. Loading and Idle each rebuild
 * the screen state through the mapper, switching only the resource to loading or content and
 * keeping the invoice, payment button and offer-info flag. Error leaves the state untouched and
 * navigates to the payment error screen instead. Acting as a FlowCollector, it handles states one
 * at a time in emission order.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.payment3.Resource
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysState

internal class PaymentWaysStateHandler(
    private val viewModel: InvoiceDetailsViewModel,
) : FlowCollector<PaymentWaysState> {

    override suspend fun emit(value: PaymentWaysState) {
        val paymentWaysState = value
        when (paymentWaysState) {
            PaymentWaysState.Loading -> onPaymentWaysLoading()

            PaymentWaysState.Idle -> onPaymentWaysIdle()

            is PaymentWaysState.Error -> onPaymentWaysError(
                cause = paymentWaysState.cause,
            )
        }
    }

    /**
     * Keeps the current payment button, so the button is not recreated while loading.
     */
    private fun onPaymentWaysLoading() {
        val stateFlow = viewModel.stateFlow
        stateFlow.value = stateFlow.value.let { state ->
            viewModel.mapper.create(
                invoice = state.invoice,
                resource = Resource.Loading,
                paymentButton = state.paymentButton,
                offerInfoVisible = state.offerInfoVisible,
            )
        }
    }

    private fun onPaymentWaysIdle() {
        val stateFlow = viewModel.stateFlow
        // Idle (no payment under way) shows the content again and keeps the rest of the current state.
        stateFlow.value = stateFlow.value.let { state ->
            viewModel.mapper.create(
                invoice = state.invoice,
                resource = Resource.Content(Unit),
                paymentButton = state.paymentButton,
                offerInfoVisible = state.offerInfoVisible,
            )
        }
    }

    private fun onPaymentWaysError(
        cause: Throwable?,
    ) {
        // Both the error kind and the message are derived from the cause alone, with no explicit
        // message text passed, and cause may be null.
        val errorKind = ErrorMapper.toErrorKind(cause)
        // The error action routes back to invoice details with that kind, and the reason on this
        // path is always UNHANDLED_FORM_ERROR.
        viewModel.router.navigate(
            PaymentErrorFragmentParameters(
                errorMessage = ErrorMapper.toErrorMessage(null, cause),
                errorAction = ErrorAction(
                    RouteType.INVOICE_DETAILS,
                    errorKind,
                ),
                errorReason = ErrorCategory.UNHANDLED_FORM_ERROR,
            )
        )
    }
}
