package ru.rustore.sdk.billingclient.storage

import ru.rustore.sdk.billingclient.facade.PurchasesInteractor
import ru.rustore.sdk.billingclient.gmark.toGmarktError
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.payment.PaymentApi
import ru.rustore.sdk.billingclient.purchase3.Purchase
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.result3.throwIfCancelled

internal class PurchasesInteractorImpl(
    private val purchasesNetworkClient: PaymentApi,
    loggerFactory: LoggerResolver,
) : PurchasesInteractor {

    private val logger = loggerFactory.findLogger("PurchasesInteractorImpl")

    override suspend fun getPurchases(): Result<List<Purchase>> = call("getPurchases") {
        purchasesNetworkClient.fetchPurchases().checked("getPurchases").purchases.orEmpty()
    }

    /** Reads the purchase at once: no long polling. */
    override suspend fun getPurchaseInfo(purchaseId: String): Result<Purchase> = call("getPurchaseInfo($purchaseId)") {
        val response = purchasesNetworkClient.fetchPurchaseInfo(purchaseId, PurchaseState2.CREATED, null)
        requireNotNull(response.checked("getPurchaseInfo").purchase)
    }

    override suspend fun confirmPurchase(purchaseId: String): Result<Unit> = call("confirmPurchase($purchaseId)") {
        purchasesNetworkClient.sendConfirmPurchase(purchaseId).checked("confirmPurchase")
    }

    override suspend fun deletePurchase(purchaseId: String): Result<Unit> = call("deletePurchase($purchaseId)") {
        purchasesNetworkClient.deletePurchase(purchaseId).checked("deletePurchase")
    }

    private suspend fun <T> call(name: String, block: suspend () -> T): Result<T> {
        logger.debug { name }
        return runCatching { block() }.throwIfCancelled()
    }

    private fun <R : ErrorResponse> R.checked(name: String): R = takeIf { code == 0 } ?: throw toGmarktError(name)
}
