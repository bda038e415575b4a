package ru.rustore.sdk.billingclient.confirmation

/**
 * Корутина для отправки сигнала в Shared flow.
 *
 * @property viewModel Вью модель
 */
internal class SignalEmitterCoroutine(private val viewModel: SmsCodeViewModel) {

    /**
     * With no buffer, emit suspends until subscribers take the signal. If nobody is subscribed,
     * the signal is dropped.
     */
    suspend operator fun invoke() {
        viewModel._events.emit(Unit)
    }
}
