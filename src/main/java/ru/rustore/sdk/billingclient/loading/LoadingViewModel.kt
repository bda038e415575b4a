/*
 * Decides where the payment flow goes once an invoice is known. loadInvoice loads the invoice
 * details, then reads the first emission of the purchases holder. It filters out payment methods
 * whose config flags are off, or whose SbolPay deeplink is not ready. It then picks one route: the
 * error screen, the web screen, an SbolPay deeplink, or openScreen. handleError logs the error,
 * maps it to a kind and a message, and navigates to the payment error screen. The fragment reads
 * the constructor properties directly and calls both methods.
 */
package ru.rustore.sdk.billingclient.loading

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.errors.BillingErrorInfo
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.presentation.DeeplinkRepository
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.services.ServiceContract
import ru.rustore.sdk.billingclient.result3.describe
import ru.rustore.sdk.billingclient.sbolpay.SbolPayDeeplinkResolver
import ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType as MobilePaymentMethodType
import ru.rustore.sdk.billingclient.status.PaymentTag
import ru.rustore.sdk.billingclient.remote.RemoteCallApi
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

internal class LoadingViewModel(
    val invoiceHolder: PurchaseRepository,
    val loadInvoiceDetailsInteractor: DeeplinkRepository,
    val createPurchaseModel: ServiceContract,
    val finishCodeReceiver: EventSource,
    val paylibStateManager: View2,
    val router: ResultListener,
    val config: PaylibConfig,
    val sbolPayDeeplinkResolver: SbolPayDeeplinkResolver,
    val subscriptionsInteractor: RemoteCallApi,
    loggerFactory: LoggerResolver,
) : BaseViewModel<Any>() {

    /**
     * The logger is tagged "LoadingViewModel", and both methods use it.
     */
    val logger = loggerFactory.findLogger("LoadingViewModel")

    /**
     * The state type is Any; the view model starts with a WiringMarker.
     */
    override fun initialState(): Any = WiringMarker()

    /**
     * Carries the invoice traceId, so the error screen can show which load failed.
     */
    class TracedException(
        override val traceId: String,
    ) : RuntimeException("traceId($traceId)"), BillingErrorInfo

    /**
     * This class carries the same traceId message as TracedException but also keeps a cause. It is
     * used for SbolPay deeplink outcomes, where the cause is null if the deeplink was simply not
     * opened.
     */
    class TracedExceptionWithCause(
        override val traceId: String,
        cause: Throwable?,
    ) : RuntimeException("traceId($traceId)", cause), BillingErrorInfo

    /**
     * The result is delivered through the router or handleError, never returned.
     */
    internal fun loadInvoice(
        invoiceId: String,
    ) {
        viewModelScope.launch {
            // Only a successful details load goes on to read the invoice; a failure skips straight
            // to handleError.
            loadInvoiceDetailsInteractor.loadInvoiceDetails(invoiceId, false).onSuccess { invoiceData ->
                val invoice = invoiceHolder.observePurchases().first()

                // Each filter drops only its own type; other types pass through. SBOLPAY stays
                // only if the deeplink is enabled and the interactor is ready; BISTRO needs
                // isSbpEnabled, MOBILE needs isMobileEnabled, and TBANK needs isTpayEnabled.
                val items = invoice.items
                    .filter { item ->
                        item.type != MobilePaymentMethodType.SBOLPAY ||
                                sbolPayDeeplinkResolver.config.isSbolPayDeeplinkEnabled &&
                                sbolPayDeeplinkResolver.sbolAccesabilityInteractor.isReady()
                    }
                    .filter { item ->
                        item.type != MobilePaymentMethodType.BISTRO ||
                                config.isSbpEnabled
                    }.filter { item ->
                        item.type != MobilePaymentMethodType.MOBILE ||
                                config.isMobileEnabled
                    }
                    .filter { item ->
                        item.type != MobilePaymentMethodType.TBANK ||
                                config.isTpayEnabled
                    }
                // Each when branch assigns both vals once. SbolPay gives a deeplink, Web gives a
                // paymentUrl, and a null tag leaves both null.
                val deeplink: String?
                val paymentUrl: String?
                when (val tag = invoice.tag) {
                    is PaymentTag.SbolPay -> {
                        deeplink = tag.url
                        paymentUrl = null
                    }

                    is PaymentTag.Web -> {
                        deeplink = null
                        paymentUrl = tag.url
                    }

                    null -> {
                        deeplink = null
                        paymentUrl = null
                    }
                }
                val savedCards = invoice.cards

                // Since && binds tighter than ||, the error fires when nothing is left, or when
                // the only item is CARD and there are no saved cards. For example, [CARD] with no
                // cards goes here, while [CARD] with one saved card goes on.
                if (items.isEmpty() ||
                    items.size == 1 &&
                    items.first().type == MobilePaymentMethodType.CARD &&
                    savedCards.isEmpty()
                ) {
                    handleError(TracedException(invoiceData.traceId))
                } else if (
                    items.size == 1 &&
                    items.first().type == MobilePaymentMethodType.NEW ||
                    paymentUrl != null
                ) {
                    // This route is reached when the sole item is NEW or when a Web tag supplied a
                    // URL; in the NEW case paymentUrl can still be null.
                    router.onWebScreen(
                        WebScreenStartParams(
                            isCardShouldBeSaved = false,
                            isBackEnabled = false,
                            paymentUrl = paymentUrl,
                            isShouldRetry = false,
                        )
                    )
                } else if (
                    config.isSbolPayDeeplinkEnabled &&
                    sbolPayDeeplinkResolver.config.isSbolPayDeeplinkEnabled &&
                    sbolPayDeeplinkResolver.sbolAccesabilityInteractor.isReady() &&
                    deeplink != null
                ) {
                    // A true result hides the sheet. False, or a failure, shows the error with the
                    // invoice traceId.
                    sbolPayDeeplinkResolver.resolvePayDeeplink(deeplink)
                        .onSuccess { hasDeeplinkBeenOpened ->
                            if (hasDeeplinkBeenOpened) {
                                router.hideSheet()
                            } else {
                                handleError(TracedExceptionWithCause(invoiceData.traceId, null))
                            }
                        }
                        .onFailure {
                            handleError(TracedExceptionWithCause(invoiceData.traceId, it))
                        }
                } else {
                    // This is the fallback, for example for [CARD, MOBILE] with no Web tag and no
                    // usable deeplink.
                    router.openScreen(null)
                }
            }.onFailure {
                // A details-load failure is passed on unwrapped, without a traceId.
                handleError(it)
            }
        }
    }

    /**
     * e may be null. The safe call then appends null, so the log reads "showError error(null)".
     */
    fun handleError(e: Throwable?) {
        logger.logError {
            buildString {
                append("showError error(")
                append(e?.describe())
                append(')')
            }
        }
        // The kind decides the retry route. The message comes from the two-argument map with a
        // null first argument.
        val errorKind = ErrorMapper.map(e)
        // Only ErrorKind.LOADING gets RouteType.LOADING; every other kind gets RouteType.NONE.
        router.navigate(
            PaymentErrorFragmentParameters(
                errorMessage = ErrorMapper.map(null, e),
                errorAction = ErrorAction(
                    if (errorKind is ErrorKind.LOADING) RouteType.LOADING else RouteType.NONE,
                    errorKind,
                ),
                errorReason = ErrorCategory.UNHANDLED_FORM_ERROR,
            )
        )
    }
}
