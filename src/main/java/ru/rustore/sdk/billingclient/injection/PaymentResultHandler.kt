/*
 * Runs one pay-by-phone request for the number given to onContinue and applies the result to the
 * owning MobileBViewModel. Success routes on to the confirmation step, a phone validation failure
 * stays on the form with a message, and any other failure opens the payment error screen. It
 * reaches the owner's internal interactor, router and state directly, so it has no state of its
 * own.
 */
package ru.rustore.sdk.billingclient.injection

import kotlinx.coroutines.flow.update
import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.errors.ErrorKind

/**
 * Submits the finish code, then opens the confirmation screen or shows the error.
 */
internal class PaymentResultHandler(
    private val owner: MobileBViewModel, 
    private val finishCode: String
) {

    suspend fun run() {
        owner.mobileBPaymentsInteractor.payByPhone(finishCode)
            .onSuccess {
                // The confirmation screen receives the same phone string together with the value
                // returned by payByPhone.
                owner.router.navigate(MobileConfirmationStartParams(finishCode, it))
            }
            .onFailure {
                // Only a phone validation error keeps the user on this form, with its userMessage
                // shown. Every other failure type goes to the generic error screen.
                when (it) {
                    is BillingError.PaymentFailure.PhoneValidationError -> {
                        owner.state.update { oldState ->
                            oldState.copy(
                                errorText = it.userMessage,
                                isContinueAvailable = false,
                            )
                        }
                    }

                    else -> {
                        owner.router.navigate(PaymentErrorFragmentParameters(
                            errorMessage = ErrorMapper.mapError(null, it),
                            errorAction = ErrorAction(RouteType.NONE, ErrorKind.Default),
                            errorReason = ErrorCategory.UNHANDLED_FORM_ERROR,
                        ))
                    }
                }
            }
        // This runs after whichever branch handled the result, so the spinner is cleared even
        // after navigation away.
        owner.state.update { currentState ->
            currentState.copy(isLoading = false)
        }
    }
}
