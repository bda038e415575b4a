package ru.rustore.sdk.billingclient.confirmation

/**
 * Immutable; updates go through copy inside reduceState.
 */
internal data class MobileConfirmationViewState(
    val isLoading: Boolean,
    val maxSmsLength: Int,
    val description: Description,
    val resendText: ResendText,
    val buttonState: ButtonState,
    val isSandbox: Boolean,
) {

    sealed class Description {
        data class PhoneDescription(
            val text: String
        ) : Description()

        data class ErrorText(
            val text: String
        ) : Description()
    }

    /**
     * Resend prompt is absent, available now, or a message shown during countdown.
     */
    sealed class ResendText {
        object ResendTextNone : ResendText()

        object ResendTextAvailable : ResendText()

        data class MessageWithTimer(
            val text: String
        ) : ResendText()
    }

    data class ButtonState(
        val enabled: Boolean
    )
}
