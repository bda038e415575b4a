/*
 * Replaces any countdown text with ResendTextAvailable and leaves other fields unchanged;
 * ResendCountdownTimer applies it when its countdown finishes.
 */
package ru.rustore.sdk.billingclient.confirmation

/**
 * Редьюсер, устанавливающий состояние, что сейчас можно отправить смс.
 */
internal object ResendAvailableReducer : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        return state.copy(
            resendText = MobileConfirmationViewState.ResendText.ResendTextAvailable
        )
    }
}
