package ru.rustore.sdk.billingclient.confirmation

import ru.rustore.sdk.billingclient.R

/**
 * Редьюсер, устанавливающий значение, что до повторной отправки смс осталось какое-то время.
 *
 * @property timeLeftInSeconds Время до повторной отправки смс
 * @property viewModel Вью модель
 */
internal class ResendTimerTickReducer(
    private val timeLeftInSeconds: Long,
    private val viewModel: SmsCodeViewModel
) : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    /**
     * The countdown message is rebuilt from the seconds left on every tick. With 30 seconds left,
     * the resend-after string is filled with 30. Other fields are kept.
     */
    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        return state.copy(
            resendText = MobileConfirmationViewState.ResendText.MessageWithTimer(
                viewModel.context.getString(R.string.paylib_native_resend_code_after, timeLeftInSeconds)
            )
        )
    }
}
