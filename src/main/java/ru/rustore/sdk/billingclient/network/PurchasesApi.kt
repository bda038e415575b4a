package ru.rustore.sdk.billingclient.network

import ru.rustore.sdk.billingclient.status.CardEvent

internal interface PurchasesApi {
    /**
     * Results are typed Any?, so callers must cast them to the concrete response type themselves.
     */
    suspend fun sendCreatePurchase(invoiceId: String?, orderId: String?): Any?

    suspend fun fetchPurchaseInfo(orderId: String?, nextPurchaseId: Long?): Any?

    suspend fun sendConfirmPurchase(purchaseId: String): Any?

    suspend fun fetchPurchases(status: String): Any?

    suspend fun fetchPurchaseInfo(
        status: String,
        cardId: CardEvent
    ): Any?

    suspend fun deletePurchase(purchaseId: String): Any?
}
