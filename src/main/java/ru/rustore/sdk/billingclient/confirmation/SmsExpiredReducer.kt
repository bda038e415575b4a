package ru.rustore.sdk.billingclient.confirmation

import ru.rustore.sdk.billingclient.R

/**
 * Редьюсер, отображающий значение вью после того, как время подтверждения смс кода вышло.
 *
 * @property viewModel Вью модель
 */
internal class SmsExpiredReducer(
    private val viewModel: SmsCodeViewModel
) : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    /**
     * The expired-code message replaces the prompt, and the submit button is disabled.
     */
    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        return state.copy(
            description = MobileConfirmationViewState.Description.ErrorText(
                viewModel.context.getString(R.string.paylib_native_sms_code_expired)
            ),
            buttonState = MobileConfirmationViewState.ButtonState(false)
        )
    }
}
