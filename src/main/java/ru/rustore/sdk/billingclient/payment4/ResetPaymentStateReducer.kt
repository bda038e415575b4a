/*
 * Reducer that replaces loaded payment content with Content(Unit), dropping the loaded value.
 * Empty, Loading and Error states pass through unchanged, and copy keeps every other field as it
 * is.
 */
package ru.rustore.sdk.billingclient.payment4

import ru.rustore.sdk.billingclient.payment3.Resource

internal object ResetPaymentStateReducer : (PaymentViewState) -> PaymentViewState {
    override operator fun invoke(viewState: PaymentViewState): PaymentViewState {
        return viewState.copy(paymentState = when (val current = viewState.paymentState) {
            is Resource.Content -> Resource.Content(Unit)
            is Resource.Empty, is Resource.Loading, is Resource.Error -> current
        })
    }
}
