package ru.rustore.sdk.billingclient.confirmation

import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Редьюсер, обновляющий значение текста описания и состояние кнопки с учетом доступного количества попыток
 * ввода кода из смс.
 *
 * @property viewModel Вью модель
 * @property attemptsLeft Доступное количество попыток
 * @property constraints Обновленное описание ограничений для кода из смс
 */
internal class AttemptsLeftReducer(
    private val viewModel: SmsCodeViewModel,
    private val attemptsLeft: Int,
    private val constraints: SmsConfirmConstraints
) : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    /**
     * attemptsLeft is passed twice, once to choose the plural form and once as the first format
     * argument, and maxAttempts is the second. With 2 of 3 left, the text is built from 2 and 3.
     */
    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        val textError = viewModel.context.resources.getQuantityString(
            R.plurals.paylib_native_error_sms_code,
            attemptsLeft,
            attemptsLeft,
            constraints.maxAttempts
        )

        // Only the description and button change. The submit button is disabled while the error
        // text is shown.
        return state.copy(
            description = MobileConfirmationViewState.Description.ErrorText(textError),
            buttonState = MobileConfirmationViewState.ButtonState(false)
        )
    }
}
