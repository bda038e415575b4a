package ru.rustore.sdk.billingclient.invoice

/**
 * Never returns on its own; collecting a StateFlow ends only on cancellation.
 */
internal suspend fun observeEnabled(
    presenter: SbolPayController,
    widget: SbolPayWidget,
) {
    // The checkbox is disabled while the flow holds true.
    presenter.enabledFlow.collect { enabled ->
        widget.binding.checkBox.isEnabled = !enabled
    }
}
