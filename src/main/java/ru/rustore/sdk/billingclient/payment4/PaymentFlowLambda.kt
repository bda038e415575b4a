/*
 * Runs the payment status check for a PurchaseViewModel as a suspending lambda. It plugs the view
 * model's analytics, view state and error display into a session of the view model's checker. It
 * then drives that session from the purchase info flow or with one direct check.
 */
package ru.rustore.sdk.billingclient.payment4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.rustore.sdk.billingclient.animation2.EventCollector
import ru.rustore.sdk.billingclient.animation2.NoOpUnitAction
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload
import ru.rustore.sdk.billingclient.presentation.LongPollingState
import ru.rustore.sdk.billingclient.session.PaymentState

internal class PaymentFlowLambda(private val viewModel: PurchaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checker = viewModel.paymentStateCheckerWithRetries
        // A new session is built on each invoke. Its callbacks log a loading event with the
        // current purchase id, copy the payload's userMessage into the view state (clearing it for
        // a null payload), and send both error callbacks to showError.
        val session = checker.PaymentStateSession(
            NoOpUnitAction,
            {
                val analytics = viewModel.analytics
                val purchaseId = viewModel.paylibStateManager.getPurchaseId()
                analytics.onEvent(PaymentState.PaymentsPayLoading(purchaseId))
            },
            { payload: PaymentStatusPayload? ->
                viewModel.state.update { it.copy(loadingUserMessage = payload?.userMessage) }
            },
            viewModel::showError,
            viewModel::showError,
            null
        )
        // Once the checker has stopped invoice polling (the invoice is paid), the session follows
        // the purchase info flow, otherwise it checks the invoice once
        if (checker.paylibLongPollingStateManager.state == LongPollingState.STOPPED) {
            // collect suspends until the purchase info flow completes, so invoke does not return
            // while that flow keeps emitting.
            checker.getPurchaseInfoModel.flow.collect(EventCollector(session, 0))
        } else {
            session.checkPaymentState(0)
        }
    }
}
