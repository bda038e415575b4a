/*
 * Each call suspends and returns the server's response object for one purchase operation. Calls on
 * one purchase take its id, and create takes only optional fields.
 */
package ru.rustore.sdk.billingclient.payment

import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.response3.ConfirmPurchaseResponse
import ru.rustore.sdk.billingclient.response3.CreatePurchaseResponse
import ru.rustore.sdk.billingclient.response3.DeletePurchaseResponse
import ru.rustore.sdk.billingclient.response3.PurchaseInfoResponse
import ru.rustore.sdk.billingclient.response3.PurchasesResponse

/** The purchases API. */
internal interface PaymentApi {
    /**
     * All four arguments are nullable, so a purchase can be created with any of them left out.
     */
    suspend fun sendCreatePurchase(invoiceId: String?, orderId: String?, quantity: Int?, payload: String?): CreatePurchaseResponse

    suspend fun sendConfirmPurchase(purchaseId: String): ConfirmPurchaseResponse

    suspend fun fetchPurchases(): PurchasesResponse

    /**
     * Same parameters as PurchasesUrlPathProvider.buildPurchaseInfoUrl, less the session id.
     */
    suspend fun fetchPurchaseInfo(purchaseId: String, purchaseState: PurchaseState2, timeout: Int?): PurchaseInfoResponse

    suspend fun deletePurchase(purchaseId: String): DeletePurchaseResponse
}
