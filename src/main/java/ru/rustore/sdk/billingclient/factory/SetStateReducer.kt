/*
 * Reducer that replaces only the payment state and keeps the action link and sandbox flag as they
 * were.
 */
package ru.rustore.sdk.billingclient.factory

internal class SetStateReducer(private val webPaymentState: WebPaymentState) : (WebPaymentViewState) -> WebPaymentViewState {
    override fun invoke(viewState: WebPaymentViewState): WebPaymentViewState = viewState.copy(
        webPaymentState = webPaymentState
    )
}
