/*
 * Requests an SMS code through the view model's interactor and writes the outcome back into the
 * view model. Loading is set before the request and cleared after either outcome. On success the
 * constraints are stored, and resend is offered at once when disabled; otherwise an event is
 * emitted and a countdown starts. Failures are mapped and posted as an effect.
 */
package ru.rustore.sdk.billingclient.confirmation

import ru.rustore.sdk.billingclient.errormapping.ErrorMapper

internal class StartConfirmationLambda(
    private val viewModel: SmsCodeViewModel,
) {

    suspend operator fun invoke() {
        viewModel.reduceState { copy(isLoading = true) }
        viewModel.mobileBOtpCodeInteractor
            .requestSms()
            .onSuccess { constraints ->
                viewModel.smsConstraints = constraints

                if (!constraints.isEnabled) {
                    viewModel.reduceState {
                        copy(resendText = MobileConfirmationViewState.ResendText.ResendTextAvailable)
                    }
                } else {
                    viewModel._events.emit(Unit)

                    // Seconds become milliseconds as a Long, so 60 gives 60000.
                    ResendCountdownTimer(constraints.timeoutSeconds * 1000L, viewModel).start()
                }
            }
            .onFailure { cause ->
                val error = ErrorMapper.map(null, cause)
                viewModel.postEffect(error)
            }
        viewModel.reduceState { copy(isLoading = false) }
    }
}
