/*
 * Reducer that copies the view state with isSandbox taken from the view model's sandbox settings
 * at the moment it runs.
 */
package ru.rustore.sdk.billingclient.factory

internal class SetSandboxReducer(private val viewModel: WebPaymentViewModel) : (WebPaymentViewState) -> WebPaymentViewState {
    override fun invoke(viewState: WebPaymentViewState): WebPaymentViewState = viewState.copy(
        isSandbox = viewModel.sandboxSettings.isSandbox()
    )
}
