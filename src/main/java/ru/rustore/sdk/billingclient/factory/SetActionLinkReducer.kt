/*
 * Reducer that stores the received action link and moves the payment screen to ReadyState in one
 * copy, leaving isSandbox unchanged.
 */
package ru.rustore.sdk.billingclient.factory

internal class SetActionLinkReducer(private val actionLink: String) : (WebPaymentViewState) -> WebPaymentViewState {
    override fun invoke(viewState: WebPaymentViewState): WebPaymentViewState = viewState.copy(
        actionLink = actionLink,
        webPaymentState = WebPaymentState.ReadyState
    )
}
