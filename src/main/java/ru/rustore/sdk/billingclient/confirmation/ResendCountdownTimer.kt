package ru.rustore.sdk.billingclient.confirmation

import android.os.CountDownTimer

/**
 * Таймер обратного отсчета для возможности повторной отправки смс с кодом подтверждения.
 *
 * @property millisInFuture Время в миллисекундах до повторной отправки смс
 * @property viewModel Вью модель
 */
internal class ResendCountdownTimer(
    millisInFuture: Long,
    private val viewModel: SmsCodeViewModel
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * When the countdown ends, the timer text is replaced with ResendTextAvailable.
     */
    override fun onFinish() {
        viewModel.reduceState(ResendAvailableReducer)
    }

    /**
     * This fires every 1000 ms. Integer division rounds the seconds down, so 4999 ms shows as 4.
     */
    override fun onTick(millisUntilFinished: Long) {
        viewModel.state.value = ResendTimerTickReducer(millisUntilFinished / 1000, viewModel)
            .invoke(viewModel.state.value)
    }
}
