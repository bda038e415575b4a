/*
 * Reacts to the result of returning from an external payment app through a deeplink. It first
 * reloads the invoice details for that deeplink, and any load failure goes straight to an error
 * screen carrying the failure. On success it branches on the kind of payment completion.
 * Successful outcomes start a refresh in the view model's coroutine scope. Failed outcomes report
 * an event to the listener and navigate to an error or result screen, using the private mapper
 * below to turn the payment app's event into a screen status.
 */
package ru.rustore.sdk.billingclient.deeplink

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.exception2.DeeplinkEmptyResult
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.logging.Logger2
import ru.rustore.sdk.billingclient.navigation.ScreenError
import ru.rustore.sdk.billingclient.payment3.PaymentCompletion
import ru.rustore.sdk.billingclient.result.DeeplinkEventType
import ru.rustore.sdk.billingclient.session.PaymentState

internal suspend fun handleDeeplinkResult(
    viewModel: DeeplinkViewModel, deeplink: String, completion: PaymentCompletion
) {
    // The completion is acted on only after the invoice load succeeds; a failed load skips all
    // completion handling.
    viewModel.deeplinkRepository.loadInvoiceDetails(deeplink, true).fold(onSuccess = { _ ->
        when (completion) {
            is PaymentCompletion.SbolPayCompletedWithState -> {
                when (completion.state) {
                    DeeplinkEventType.SUCCESS -> {
                        // The refresh is launched rather than awaited, so this function returns at
                        // once and the refresh is cancelled if the view model is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.refreshAction()
                        }
                    }
                    // These three outcomes all report PaySheetCancelled, but the screen still
                    // tells them apart: for example, OTHER is shown as UNKNOWN.
                    DeeplinkEventType.FAILED, DeeplinkEventType.UNKNOWN_LINK, DeeplinkEventType.OTHER -> {
                        viewModel.listener.onEvent(PaymentState.PaySheetCancelled)
                        viewModel.router.navigate(
                            ScreenError.WithDeeplinkResult(
                                completion.state.toResultStatus()
                            ),
                            RouteType.NONE,
                            null
                        )
                    }
                    // A cancel reports PaymentsClosed instead of PaySheetCancelled, then shows the
                    // CANCELLED status.
                    DeeplinkEventType.CANCEL -> {
                        viewModel.listener.onEvent(PaymentState.PaymentsClosed)
                        viewModel.router.navigate(
                            ScreenError.WithDeeplinkResult(
                                completion.state.toResultStatus()
                            ),
                            RouteType.NONE,
                            null
                        )
                    }
                }
            }
            is PaymentCompletion.SbpPayCompletedWithState -> {
                // The state carried by this completion is not read, so the refresh runs whatever
                // the outcome.
                viewModel.viewModelScope.launch {
                    viewModel.refreshAction()
                }
            }
            is PaymentCompletion.TPayCompletedWithState -> {
                // Only the success flag decides the path. A failure shows a generic error with no
                // throwable attached.
                if (completion.isSuccessful) {
                    viewModel.viewModelScope.launch {
                        viewModel.refreshAction()
                    }
                } else {
                    viewModel.router.navigate(ScreenError.WithThrowable(null, false), RouteType.NONE, null)
                }
            }
            is PaymentCompletion.SbolPayCompleted -> {
                // A SbolPay completion that carries no state is logged and then shown as a
                // DeeplinkEmptyResult error.
                viewModel.logger.log { "Библиотека находится в неконсистентном состоянии" }
                val throwable = DeeplinkEmptyResult()
                viewModel.router.navigate(ScreenError.WithThrowable(throwable, false), RouteType.NONE, null)
            }
        }
    }, onFailure = { throwable ->
        viewModel.router.navigate(ScreenError.WithThrowable(throwable, false), RouteType.NONE, null)
    })
}

// Maps the payment app's reported event to the status shown on the result screen
private fun DeeplinkEventType.toResultStatus(): DeeplinkResultStatus = when (this) {
    DeeplinkEventType.SUCCESS -> DeeplinkResultStatus.SUCCESS
    DeeplinkEventType.CANCEL -> DeeplinkResultStatus.CANCELLED
    DeeplinkEventType.FAILED -> DeeplinkResultStatus.FAILED
    // The result screen has no separate unknown-link or OTHER status, so both are shown as UNKNOWN.
    DeeplinkEventType.UNKNOWN_LINK, DeeplinkEventType.OTHER -> DeeplinkResultStatus.UNKNOWN
}
