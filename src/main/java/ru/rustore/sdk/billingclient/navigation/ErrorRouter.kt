/*
 * Turns a ScreenError into PaymentErrorFragmentParameters and hands them to the injected
 * ResultListener. The single navigate method branches on the ScreenError subtype, and each branch
 * fills the same four fields: an ErrorInfo message, an ErrorAction, an ErrorCategory reason, and
 * the caller's purchase parcel passed through unchanged as start parameters. Branches that work
 * from a throwable build the message and kind through the errormapping helpers. Branches that work
 * from a status enum pick the category straight from that status. The router keeps no state beyond
 * the listener, so each call stands on its own.
 */
package ru.rustore.sdk.billingclient.navigation

import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.deeplink.DeeplinkResultStatus
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.errormapping.createErrorInfo
import ru.rustore.sdk.billingclient.errormapping.errorKindOf
import ru.rustore.sdk.billingclient.errormapping.isHandledError
import ru.rustore.sdk.billingclient.errormapping.throwableOf
import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.paymenterror.ErrorInfo
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.parcel.BillingParcelable
import ru.rustore.sdk.billingclient.payment3.PaymentStatus
import ru.rustore.sdk.billingclient.state.PurchaseState

internal class ErrorRouter(
    private val router: ResultListener
) {
    /**
     * Builds the error-screen parameters from error and forwards them to router; screen becomes
     * the route inside ErrorAction in every branch except the deeplink one, and purchase is passed
     * through as-is, null included.
     */
    fun navigate(error: ScreenError, screen: RouteType, purchase: BillingParcelable?) {
        val parameters: PaymentErrorFragmentParameters = when (error) {
            is ScreenError.FormError -> {
                // FormError carries no detail, so the message, the kind and the handled check are
                // all computed from null.
                val errorInfo = createErrorInfo(null, null)
                val errorKind = errorKindOf(null)
                val errorAction = ErrorAction(screen, errorKind)
                // Whatever isHandledError returns, the elvis fallback leaves the category at
                // UNHANDLED_FORM_ERROR.
                val category = (if (!isHandledError(null)) ErrorCategory.UNHANDLED_FORM_ERROR else null)
                    ?: ErrorCategory.UNHANDLED_FORM_ERROR
                PaymentErrorFragmentParameters(
                    errorMessage = errorInfo,
                    errorAction = errorAction,
                    errorReason = category,
                    screenStartParameters = purchase
                )
            }

            is ScreenError.WithThrowable -> {
                val errorInfo = createErrorInfo(null, error.throwable)
                // A true longPolling flag overrides whatever kind errorKindOf would derive from
                // the throwable.
                val errorKind = if (error.longPolling) ErrorKind.LongPolling else errorKindOf(error.throwable)
                val errorAction = ErrorAction(screen, errorKind)
                // As in the form branch, the category ends as UNHANDLED_FORM_ERROR either way;
                // only the message and the kind depend on the throwable.
                val category = (if (!isHandledError(error.throwable)) ErrorCategory.UNHANDLED_FORM_ERROR else null)
                    ?: ErrorCategory.UNHANDLED_FORM_ERROR
                PaymentErrorFragmentParameters(
                    errorMessage = errorInfo,
                    errorAction = errorAction,
                    errorReason = category,
                    screenStartParameters = purchase
                )
            }

            is ScreenError.WithPurchaseState -> {
                val stateThrowable = when (error.payload.state) {
                    PurchaseState.CANCELLED -> BillingError.PaymentFailure.PurchaseCheckingError()
                    PurchaseState.FAILED -> BillingError.PaymentFailure.PurchaseCheckingError()
                    else -> Throwable()
                }
                errorKindOf(stateThrowable)
                // CANCELLED and FAILED become PurchaseCheckingError, and any other state falls
                // back to a plain Throwable for the message.
                val throwable = when (error.payload.state) {
                    PurchaseState.CANCELLED -> BillingError.PaymentFailure.PurchaseCheckingError()
                    PurchaseState.FAILED -> BillingError.PaymentFailure.PurchaseCheckingError()
                    else -> Throwable()
                }
                // The payload's traceId goes into the message together with the throwable.
                val errorInfo = createErrorInfo(error.payload.traceId, throwable)
                // The kind is fixed to LongPolling for this case, which matches the
                // isLongPolling=true that WithPurchaseState reports.
                val errorKind = ErrorKind.LongPolling
                val errorAction = ErrorAction(screen, errorKind)
                // PAID, CONFIRMED and CONSUMED count as a successful payment; every other state,
                // e.g. CANCELLED, is reported as UNHANDLED_FORM_ERROR.
                val category = when (error.payload.state) {
                    PurchaseState.PAID -> ErrorCategory.SUCCESSFUL_PAYMENT
                    PurchaseState.CONFIRMED -> ErrorCategory.SUCCESSFUL_PAYMENT
                    PurchaseState.CONSUMED -> ErrorCategory.SUCCESSFUL_PAYMENT
                    else -> ErrorCategory.UNHANDLED_FORM_ERROR
                }
                PaymentErrorFragmentParameters(
                    errorMessage = errorInfo,
                    errorAction = errorAction,
                    errorReason = category,
                    screenStartParameters = purchase
                )
            }

            is ScreenError.WithPaymentStatus -> {
                // The status is mapped to a throwable twice, once here for the message and once
                // for the kind, both through throwableOf with the same status.
                val throwable = throwableOf(error.payload.paymentStatus)
                val errorInfo = createErrorInfo(error.payload.traceId, throwable)
                val errorKind = errorKindOf(
                    throwableOf(
                        error.payload.paymentStatus
                    )
                )
                val errorAction = ErrorAction(screen, errorKind)
                // With no else, this when expression must cover every PaymentStatus, so adding a
                // status forces this mapping to grow; e.g. TIMEOUT gives PAYMENT_TIMEOUT and
                // CANCELLED gives CLOSED_BY_USER.
                val category = when (error.payload.paymentStatus) {
                    PaymentStatus.SUCCESS -> ErrorCategory.SUCCESSFUL_PAYMENT
                    PaymentStatus.CANCELLED -> ErrorCategory.CLOSED_BY_USER
                    PaymentStatus.ERROR -> ErrorCategory.UNHANDLED_FORM_ERROR
                    PaymentStatus.TIMEOUT -> ErrorCategory.PAYMENT_TIMEOUT
                }
                PaymentErrorFragmentParameters(
                    errorMessage = errorInfo,
                    errorAction = errorAction,
                    errorReason = category,
                    screenStartParameters = purchase
                )
            }

            is ScreenError.WithDeeplinkResult -> {
                // Deeplink results pick a string resource directly instead of going through the
                // errormapping helpers; FAILED and TIMEOUT share the unknown-error text.
                val messageRes = when (error.state) {
                    DeeplinkResultStatus.CANCELLED -> R.string.paylib_native_payment_cancelled_by_user
                    DeeplinkResultStatus.FAILED -> R.string.paylib_native_payment_unknown_error
                    DeeplinkResultStatus.TIMEOUT -> R.string.paylib_native_payment_unknown_error
                    DeeplinkResultStatus.UNKNOWN -> R.string.paylib_native_payment_unknown_deeplink
                    else -> -1
                }
                val errorInfo = ErrorInfo.WithMessageRes(null, messageRes, null)
                // Unlike the other branches, this one ignores the caller's screen: the action
                // routes to RouteType.NONE with kind AnalyticsSource.
                val errorAction = ErrorAction(RouteType.NONE, ErrorKind.AnalyticsSource)
                // All five statuses are listed without else, so this stays exhaustive only while
                // DeeplinkResultStatus has no other values; UNKNOWN maps to RESULT_UNKNOWN.
                val category = when (error.state) {
                    DeeplinkResultStatus.CANCELLED -> ErrorCategory.CLOSED_BY_USER
                    DeeplinkResultStatus.FAILED -> ErrorCategory.UNHANDLED_FORM_ERROR
                    DeeplinkResultStatus.TIMEOUT -> ErrorCategory.PAYMENT_TIMEOUT
                    DeeplinkResultStatus.UNKNOWN -> ErrorCategory.RESULT_UNKNOWN
                    DeeplinkResultStatus.SUCCESS -> ErrorCategory.SUCCESSFUL_PAYMENT
                }
                PaymentErrorFragmentParameters(
                    errorMessage = errorInfo,
                    errorAction = errorAction,
                    errorReason = category,
                    screenStartParameters = purchase
                )
            }
        }
        // Every branch funnels into this one call, so the listener receives exactly one parameters
        // object per navigate call.
        router.navigate(parameters)
    }
}
