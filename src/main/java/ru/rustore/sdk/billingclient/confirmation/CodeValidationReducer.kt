/*
 * Recomputes the screen on each code edit. It restores the phone-number prompt, replacing any
 * error text, and enables the button only for a valid code.
 */
package ru.rustore.sdk.billingclient.confirmation

import ru.rustore.sdk.billingclient.R

/**
 * Редьюсер, проверяющий код из смс на валидность.
 *
 * @property viewModel Вью модель
 * @property code Введенный код из смс
 */
internal class CodeValidationReducer(
    private val viewModel: SmsCodeViewModel,
    private val code: String
) : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        val description = viewModel.context.getString(
            R.string.paylib_native_enter_code_sent_on,
            viewModel.phoneNumber
        )
        val smsConstraints = viewModel.smsConstraints
        // Regex.matches must match the whole string, and the length check is separate. So with
        // codeLength 6, a pattern of digits alone still leaves "123" disabled.
        val codeIsValid = Regex(smsConstraints.codeRegex).matches(code)
                            && code.length == smsConstraints.codeLength

        return state.copy(
            description = MobileConfirmationViewState.Description.PhoneDescription(description),
            buttonState = MobileConfirmationViewState.ButtonState(codeIsValid)
        )
    }
}
