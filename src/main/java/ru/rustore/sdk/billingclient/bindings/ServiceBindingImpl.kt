/*
 * Reads the product payload from the API holder, sends a create-purchase request with its id,
 * order id, quantity and developer payload, and returns a local PurchaseInfo for the new purchase.
 */
package ru.rustore.sdk.billingclient.bindings

import ru.rustore.sdk.billingclient.api2.ApiImpl
import ru.rustore.sdk.billingclient.gmark.toGmarktError
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payload.GmarktProductPayload
import ru.rustore.sdk.billingclient.payment.PaymentApi
import ru.rustore.sdk.billingclient.purchase2.Analytics
import ru.rustore.sdk.billingclient.purchases.PurchaseInfo
import ru.rustore.sdk.billingclient.purchases.PurchaseState2

/** Creates the purchase of the product the sheet was opened for; a server code other than 0 fails it. */
internal class ServiceBindingImpl(
    private val api: ApiImpl,
    private val purchasesNetworkClient: PaymentApi,
    private val analytics: Analytics,
    loggerFactory: LoggerResolver,
) : ServiceBinding {

    private val logger = loggerFactory.findLogger("CreatePurchaseModel")

    override suspend fun map(): PurchaseInfo {
        // Any other payload type makes this cast throw.
        val product = api.provide() as GmarktProductPayload
        logger.d { "createPurchase(${product.productId})" }
        val response = purchasesNetworkClient.sendCreatePurchase(product.productId, product.orderId, product.quantity, product.developerPayload)
        // Success needs both code 0 and a purchaseInfo; if either is missing, the mapped error is
        // thrown.
        val created = response.purchaseInfo?.takeIf { response.code == 0 } ?: throw response.toGmarktError("createPurchase")
        // Only the purchase and invoice ids come from the server; the rest is copied from the
        // request, fields the response does not carry stay null, and the state starts at
        // INVOICE_CREATED.
        return PurchaseInfo(
            created.purchaseId, product.productId, null, created.invoiceId, null, null, product.orderId,
            null, null, null, product.quantity, PurchaseState2.INVOICE_CREATED, product.developerPayload,
        )
    }
}
