/*
 * Asks the server about the sheet's current purchase, passing INVOICE_CREATED as the known state
 * and WAIT_SECONDS as the wait. The answer is mapped to a PurchaseStatePayload carrying the
 * response trace id.
 */
package ru.rustore.sdk.billingclient.bindings

import ru.rustore.sdk.billingclient.api2.ClientImpl
import ru.rustore.sdk.billingclient.errors.LongPollingErrors
import ru.rustore.sdk.billingclient.gmark.toGmarktError
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payload.PurchaseStatePayload
import ru.rustore.sdk.billingclient.payment.PaymentApi
import ru.rustore.sdk.billingclient.purchase2.Analytics
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.state.PurchaseState

/**
 * Waits (long polling) for the purchase the sheet is paying to leave INVOICE_CREATED. A wait that
 * ends with the state unchanged is LongPollingErrors.Timeout, so the caller may wait again.
 */
internal class ModuleBindingImpl(
    private val client: ClientImpl,
    private val purchasesNetworkClient: PaymentApi,
    private val analytics: Analytics,
    loggerFactory: LoggerResolver,
) : ServiceBindingHolder {

    private val logger = loggerFactory.findLogger("GetPurchaseInfoModel")

    override suspend fun map(): PurchaseStatePayload {
        val purchaseId = client.purchaseId()
        logger.d { "getPurchaseInfo($purchaseId)" }
        val response = purchasesNetworkClient.fetchPurchaseInfo(purchaseId, PurchaseState2.INVOICE_CREATED, WAIT_SECONDS)
        // A non-zero code, a missing purchase and a missing state all end in the same error from
        // toGmarktError.
        val state = response.purchase?.purchaseState?.takeIf { response.code == 0 } ?: throw response.toGmarktError("getPurchaseInfo")
        // CREATED also counts as unchanged, so only a later state yields a payload.
        if (state == PurchaseState2.INVOICE_CREATED || state == PurchaseState2.CREATED) throw LongPollingErrors.Timeout()
        // The state is carried over by enum name, so every name that gets this far must also exist
        // in PurchaseState, or valueOf throws.
        return PurchaseStatePayload(PurchaseState.valueOf(state.name), response.meta?.traceId)
    }

    private companion object {
        const val WAIT_SECONDS = 30
    }
}
