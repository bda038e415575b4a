/*
 * Reducer that switches the payment state to a redirect state carrying the given message, keeping
 * the link and sandbox flag.
 */
package ru.rustore.sdk.billingclient.factory

internal class SetRedirectReducer(private val message: String) : (WebPaymentViewState) -> WebPaymentViewState {
    override fun invoke(viewState: WebPaymentViewState): WebPaymentViewState = viewState.copy(
        webPaymentState = WebPaymentState.RedirectState(message)
    )
}
