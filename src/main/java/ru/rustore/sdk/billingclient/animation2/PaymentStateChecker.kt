/*
 * Polls a payment service for an invoice's payment status, optionally using long polling, and
 * decides what happens next. A PaymentStateSession supplies UI callbacks and runs
 * checkPaymentState. It fetches a status payload, stores it in the outer checker's
 * lastInvoiceState, and reports analytics for SbolPay completions. It then branches on status and
 * the current PaylibState. Failures and unsuccessful statuses go through retryWithCallback, which
 * calls checkPaymentState again with a higher counter. It does so only while retries remain and
 * the last payload reports a long-polling timeout; otherwise the session's error path runs.
 */
package ru.rustore.sdk.billingclient.animation2

import java.util.concurrent.CancellationException
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.payment3.PaymentCompletion
import ru.rustore.sdk.billingclient.payment3.PaymentStatus
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.services.ServiceClient
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragmentParameters
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.errors.DefaultBillingException
import ru.rustore.sdk.billingclient.presentation.Controller
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.navigation.ScreenError
import ru.rustore.sdk.billingclient.errors.ErrorKind

/**
 * Holds state shared by every session created from this instance: the fetching flag and the last
 * fetched payload.
 */
internal class PaymentStateChecker(
    private val analytics: ru.rustore.sdk.billingclient.session.Listener,
    private val config: PaylibConfig,
    @JvmField internal val getPurchaseInfoModel: ServiceClient,
    private val invoicePaymentInteractor: OrderCleaner,
    private val paylibStateManager: View2,
    @JvmField internal val paylibLongPollingStateManager: Controller,
    @JvmField internal val router: ResultListener,
    loggerFactory: LoggerResolver,
) {
    private val logger = loggerFactory.findLogger("PaymentStateCheckerWithRetries")
    @JvmField internal val maxRetries = 1
    /**
     * Set to true just before the status request and back to false once it returns.
     */
    private var fetching = false
    /**
     * Overwritten only by a successful fetch, even one that returns null, so a failed fetch leaves
     * the previous attempt's payload in place for retry decisions and routing.
     */
    private var lastInvoiceState: PaymentStatusPayload? = null

    /**
     * Inner class, so it reads and writes the outer checker's lastInvoiceState and fetching.
     */
    inner class PaymentStateSession(
        @JvmField internal val onSuccessfulPayment: () -> Unit,
        @JvmField internal val onPurchaseStateLoading: () -> Unit,
        private val onRetry: (PaymentStatusPayload?) -> Unit,
        private val showPaymentStatusError: (ScreenError) -> Unit,
        @JvmField internal val showPurchaseError: (ScreenError) -> Unit,
        @JvmField internal val onError: ((ScreenError) -> Unit)?,
    ) {
        @JvmField
        internal val checker = this@PaymentStateChecker

        /**
         * Zero for the first call; each retry passes the previous value plus one.
         */
        suspend fun checkPaymentState(retriesCounter: Int) {
            val longPollingParams = config.longPollingParams
            logger.d { "checkPaymentState retriesCounter($retriesCounter) longPollingParams($longPollingParams)" }
            logger.d { "checkPaymentLongPollingState ${paylibLongPollingStateManager.state}" }
            // Null when no long-polling parameters are configured; otherwise a counter of 0 takes
            // firstWaitSec and any later counter takes retryWaitSec.
            val requestTimeoutSec = longPollingParams?.let {
                if (retriesCounter == 0) it.firstWaitSec else it.retryWaitSec
            }
            fetchInvoicePaymentState(requestTimeoutSec)
                .onSuccess { paymentStatusPayload ->
                    lastInvoiceState = paymentStatusPayload
                    // A null payload ends the check silently: no analytics, routing, retry or
                    // error callback.
                    paymentStatusPayload?.let {
                        // Analytics fire only when the current state carries an SbolPay completion
                        // reason; ERROR and CANCELLED both log the same cancelled event.
                        when (completionOf(paylibStateManager.paylibState)) {
                            is PaymentCompletion.SbolPayCompleted,
                            is PaymentCompletion.SbolPayCompletedWithState -> {
                                when (it.paymentStatus) {
                                    PaymentStatus.SUCCESS -> {
                                        analytics.onEvent(ru.rustore.sdk.billingclient.session.PaymentState.PaySheetConfirmed)
                                    }

                                    PaymentStatus.TIMEOUT -> {
                                        analytics.onEvent(ru.rustore.sdk.billingclient.session.PaymentState.PaymentsClosed)
                                    }

                                    PaymentStatus.ERROR -> {
                                        analytics.onEvent(ru.rustore.sdk.billingclient.session.PaymentState.PaySheetCancelled)
                                    }

                                    PaymentStatus.CANCELLED -> {
                                        analytics.onEvent(ru.rustore.sdk.billingclient.session.PaymentState.PaySheetCancelled)
                                    }

                                    else -> {}
                                }
                            }

                            else -> {}
                        }
                        // Statuses not listed here do nothing after the analytics step.
                        when (it.paymentStatus) {
                            PaymentStatus.SUCCESS -> {
                                // Paying a ready invoice counts as a finished payment. Flows with
                                // a purchase hand over to the purchase-info flow instead.
                                when (paylibStateManager.paylibState) {
                                    is PaylibState.FailedState -> {
                                        // Success is reported before navigating, and navigation
                                        // uses the payload just stored in lastInvoiceState.
                                        onSuccessfulPayment()
                                        sendStatusToRouter()
                                    }
                                    is PaylibState.FinishingState,
                                    is PaylibState.ProcessingState -> {
                                        // Long polling stops before collecting purchase info;
                                        // collect suspends this check until the flow completes.
                                        paylibLongPollingStateManager.stop()
                                        getPurchaseInfoModel.flow.collect(EventCollector(this, 0))
                                    }

                                    is PaylibState.PurchaseFlowState -> {
                                        paylibLongPollingStateManager.stop()
                                        getPurchaseInfoModel.flow.collect(EventCollector(this, 0))
                                    }
                                    else -> {
                                        // A SUCCESS status in any other state is treated like a
                                        // failure status and may retry or show the status error.
                                        retryWithCallback(
                                            retriesCounter = retriesCounter,
                                            retriesLimit = longPollingParams?.retriesLimit,
                                            callback = {
                                                showPaymentStatusError(ScreenError.WithPaymentStatus(it))
                                            },
                                        )
                                    }
                                }
                            }

                            // These statuses retry when allowed; otherwise they show an error
                            // screen built from the payload.
                            PaymentStatus.TIMEOUT,
                            PaymentStatus.ERROR,
                            PaymentStatus.CANCELLED,
                            -> {
                                retryWithCallback(
                                    retriesCounter = retriesCounter,
                                    retriesLimit = longPollingParams?.retriesLimit,
                                    callback = {
                                        showPaymentStatusError(ScreenError.WithPaymentStatus(it))
                                    },
                                )
                            }
                        }
                    }
                }
                .onFailure {
                    // Only a CancellationException that is the cause is skipped; any other failure
                    // is retried or passed to unhandledError.
                    if (it.cause !is CancellationException) {
                        retryWithCallback(
                            retriesCounter = retriesCounter,
                            retriesLimit = longPollingParams?.retriesLimit,
                            callback = {
                                unhandledError(it)
                            },
                        )
                    }
                }
        }

        /**
         * Without a stored payload, the success screen gets isSubscribe false and a null card
         * number.
         */
        fun sendStatusToRouter() {
            val isSubscribe = lastInvoiceState?.isSubscription ?: false
            val cardNumber = lastInvoiceState?.cardNumber
            router.navigate(PaymentSuccessFragmentParameters(true, isSubscribe, cardNumber))
        }

        suspend fun fetchInvoicePaymentState(requestTimeOutSec: Long?): Result<PaymentStatusPayload?> {
            fetching = true
            // Passes the timeout through unchanged; a null value comes from missing long-polling
            // parameters.
            val result = invoicePaymentInteractor.getPaymentStatus(requestTimeOutSec)
            fetching = false
            return result
        }

        // Checks the state again only while retries remain and the last request timed out on long polling.
        suspend fun retryWithCallback(
            retriesCounter: Int,
            retriesLimit: Int?,
            callback: () -> Unit,
        ) {
            // Null when there is no stored payload, and that counts as not timed out.
            val requestTimeoutCheck = lastInvoiceState?.isRequestWithLongPollingTimedOut
            // A null limit becomes 0, so retries never happen. With a limit of 2, counters 0 and 1
            // retry and counter 2 runs the callback.
            if (retriesCounter < (retriesLimit ?: 0) && requestTimeoutCheck == true) {
                // onRetry gets the payload before the next check overwrites it.
                onRetry(lastInvoiceState)
                // Retries by recursion, so each retry adds a suspended frame until a check stops
                // retrying.
                checkPaymentState(retriesCounter + 1)
            } else {
                callback.invoke()
            }
        }

        /**
         * Only DefaultBillingException records the dismissed analytics event; other throwables
         * skip analytics but still reach the error path.
         */
        private fun unhandledError(throwable: Throwable) {
            if (throwable is DefaultBillingException) {
                analytics.onEvent(ru.rustore.sdk.billingclient.session.PaymentState.PaymentsDismissed)
            }
            // With no onError callback, the error screen is opened through the router, using
            // ErrorMapper's message and an unhandled deep-link action.
            if (onError == null) {
                router.navigate(
                    PaymentErrorFragmentParameters(
                        errorMessage = ErrorMapper.map(null, throwable),
                        errorAction = ErrorAction(
                            RouteType.DEEPLINK_RESULT,
                            ErrorKind.Unhandled,
                        ),
                        errorReason = ErrorCategory.UNHANDLED_FORM_ERROR,
                    ),
                )
            } else {
                // The false flag is passed unchanged into ScreenError.WithThrowable.
                onError.invoke(ScreenError.WithThrowable(throwable, false))
            }
        }

        /**
         * Returns the reason only for the four reason-carrying state subtypes and null for any
         * other state, which skips the analytics branch.
         */
        private fun completionOf(state: PaylibState) = when (state) {
            is PaylibState.FinishingState.FinishingReasonState -> state.finishReason
            is PaylibState.FailedState.ReasonFailedState -> state.reason
            is PaylibState.ProcessingState.PurchaseState -> state.reason
            is PaylibState.PurchaseFlowState.PurchaseFlowReasonState -> state.reason
            else -> null
        }
    }
}
