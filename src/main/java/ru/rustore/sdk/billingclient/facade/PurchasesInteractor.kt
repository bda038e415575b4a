package ru.rustore.sdk.billingclient.facade

import ru.rustore.sdk.billingclient.purchase3.Purchase

/**
 * The purchases interactor. A server answer with a code other than 0 fails the Result with a
 * GmarktError carrying the server's code and message.
 */
interface PurchasesInteractor {
    suspend fun getPurchases(): Result<List<Purchase>>

    suspend fun getPurchaseInfo(purchaseId: String): Result<Purchase>

    suspend fun confirmPurchase(purchaseId: String): Result<Unit>

    suspend fun deletePurchase(purchaseId: String): Result<Unit>
}
