/*
 * Starts a bank app for the current payment and reports the outcome as a Result. openBankApp
 * stores the requested scheme, builds a deeplink from the current paylib state, and saves it as
 * CardEvent.Sbp through the value accessor. It then calls pay(). If pay() returns an OpenForm
 * action, the form URL's scheme is replaced by the bank scheme and the URL is handed to the
 * deeplink handler. Each step throws on failure, and the outer runCatching turns any throw into
 * Result.failure.
 */
package ru.rustore.sdk.billingclient.checkout

import android.net.Uri
import ru.rustore.sdk.billingclient.auth.MessageFormatter
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator
import ru.rustore.sdk.billingclient.error.UnknownErrorException
import ru.rustore.sdk.billingclient.exception2.DeeplinkEmptyResult
import ru.rustore.sdk.billingclient.exception2.FailureException
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.logging.Logger2
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.result.BillingException
import ru.rustore.sdk.billingclient.result.BillingOptions
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.result.Result2
import ru.rustore.sdk.billingclient.status.CardEvent
import ru.rustore.sdk.billingclient.status.OpenForm

internal class OpenBankAppInteractorImpl(
    private val invoicePaymentInteractor: OrderCleaner,
    private val deeplinkHandler: TokenAuthenticator,
    private val payDeeplinkFactory: MessageFormatter,
    private val paylibStateManager: View2,
    loggerFactory: LoggerResolver,
    private val paymentMethodSelector: ValueAccessor,
) : OpenBankInteractor {

    private val logger: Logger2 = loggerFactory.findLogger("OpenBankAppInteractorImpl")

    /**
     * Returns the scheme from the latest openBankApp call, or null before any call. The scheme is
     * kept even when that call later failed.
     */
    override fun getBankSchema(): String? = bankSchema

    /**
     * Written first in openBankApp, before anything that can throw.
     */
    private var bankSchema: String? = null

    /**
     * Every exception below, including the NullPointerException from retrieveDeeplink, ends up as
     * Result.failure rather than escaping.
     */
    override suspend fun openBankApp(bankSchema: String): Result<Unit> = runCatching {
        this.bankSchema = bankSchema
        // Null here covers three cases: a state without an invoice, a blank deeplink prefix, or a
        // BillingException from resolve. All three surface as DeeplinkEmptyResult, and then pay()
        // is never called.
        val deeplink = retrieveDeeplink()
            ?: throw DeeplinkEmptyResult()

        // The deeplink is stored before pay(), so it is already set whatever pay() returns.
        paymentMethodSelector.value = CardEvent.Sbp(deeplink)

        // Only an OpenForm action supplies the form URL to open; any other action fails with
        // FailureException.
        invoicePaymentInteractor.pay().getOrThrow().paymentAction.let {
            if (it !is OpenForm) {
                throw FailureException.INSTANCE
            }
            // Rethrows openDeeplink's failure so the outer runCatching reports it as this call's
            // result.
            openDeeplink(it, bankSchema).getOrThrow()
        }
    }

    private fun retrieveDeeplink(): String? {
        val state = paylibStateManager.paylibState
        // Each of the three invoice states maps to its own payload with the ids that state
        // carries. UnknownFailedState throws, and openBankApp turns that into a failure. Every
        // other state gives null.
        return when (state) {
            is PaylibState.ProcessingState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkA(
                productId = state.productArgs.productId,
                invoiceId = state.invoiceId,
                purchaseId = state.purchaseId,
            )
            is PaylibState.FinishingState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkFull(
                invoiceId = state.invoiceId,
                purchaseId = state.purchaseId,
                productId = state.flowArgs.productId,
                orderId = state.flowArgs.orderId,
                amount = state.flowArgs.amount,
                description = state.flowArgs.description,
            )
            is PaylibState.PurchaseFlowState.InvoiceState -> PaymentSourceState.ResolvedDeepLinkC(
                invoiceId = state.invoiceId,
                productId = state.purchaseFlowProductArgs.productId,
                purchaseId = state.purchaseId,
            )
            is PaylibState.FailedState.UnknownFailedState ->
                throw NullPointerException()
            else -> null
        }.apply {
            // apply only logs a warning for a null payload and passes the value through unchanged
            // to the let below.
            if (this == null) {
                logger.warn { "Библиотека находится в неконсистентном состоянии" }
            }
        }?.let { payload ->
            val token = deeplinkHandler.getDeeplinkPrefix().takeIf { it.isNotBlank() }

            // A blank prefix becomes null, so no deeplink is resolved.
            token?.let {
                // Only BillingException is caught and turned into null. Any other exception from
                // resolve propagates to openBankApp's runCatching.
                try {
                    payDeeplinkFactory.resolve(
                        token,
                        BillingOptions(payload, Result2.Failure.INSTANCE)
                    )
                } catch (error: BillingException) {
                    logger.error(error) { "retrieveDeeplink: deeplink parse error: ${error.message}" }
                    null
                }
            }
        }
    }

    private fun openDeeplink(urlState: OpenForm, bankSchema: String?): Result<Unit> {
        logger.debug { "openBankApp urlState($urlState) bankSchema($bankSchema)" }

        val deeplink = Uri.parse(urlState.formUrl).buildUpon().scheme(bankSchema).toString()
        return runCatching {
            // A false return means the link was not opened and becomes UnknownErrorException in
            // the returned Result.
            val isOpened = deeplinkHandler.openDeeplink(deeplink, null)
            logger.debug { "openBankApp deeplink($deeplink)" }
            if (!isOpened) {
                throw UnknownErrorException.INSTANCE
            }
        }
    }
}
