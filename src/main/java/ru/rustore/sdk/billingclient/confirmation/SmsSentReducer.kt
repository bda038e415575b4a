package ru.rustore.sdk.billingclient.confirmation

import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams

/**
 * Редьюсер, отображающий значение вью после того, как смс подтверждение было отправлено.
 *
 * @property viewModel Вью модель
 * @property startParams Изначальные стартовые параметры
 */
internal class SmsSentReducer(
    private val viewModel: SmsCodeViewModel,
    private val startParams: MobileConfirmationStartParams
) : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    /**
     * The input length limit comes from codeLength and replaces the initial 20. The description
     * names the phone number from the start params, and the sandbox flag is read from config.
     */
    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        return state.copy(
            maxSmsLength = startParams.smsConfirmConstraints.codeLength,
            description = MobileConfirmationViewState.Description.PhoneDescription(
                viewModel.context.getString(
                    R.string.paylib_native_enter_code_sent_on,
                    startParams.phoneNumber
                )
            ),
            isSandbox = viewModel.config.isSandbox()
        )
    }
}
