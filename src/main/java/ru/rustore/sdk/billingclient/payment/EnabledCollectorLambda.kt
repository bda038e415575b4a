/*
 * Keeps the widget checkbox's enabled state the inverse of each value the presenter's
 * `enabledFlow` emits.
 */
package ru.rustore.sdk.billingclient.payment

internal class EnabledCollectorLambda(
    private val presenter: WebPaymentPresenter,
    private val widget: WebPaymentWidget,
) {

    suspend operator fun invoke() {
        // Suspends for as long as the flow is collected, so it runs until the calling coroutine is
        // cancelled.
        presenter.enabledFlow.collect { enabled ->
            widget.binding.widgetCheckbox.isEnabled = !enabled
        }
    }
}
