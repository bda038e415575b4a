package ru.rustore.sdk.billingclient.manager

import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.query.QueryStringBuilder

/**
 * Paths of the purchases API, relative to the server's base URL. A purchase lives in the session
 * of the device that made it.
 */
internal class PurchasesUrlPathProvider {
    fun buildCreatePurchaseUrl(sessionId: String) = "gmarkt/v1/sessions/$sessionId/purchases"

    fun buildGetPurchasesUrl(sessionId: String) = "gmarkt/v1/sessions/$sessionId/purchases"

    /** Long polling: the server answers once the state differs from purchaseState or timeout (s) runs out. */
    fun buildPurchaseInfoUrl(sessionId: String, purchaseId: String, purchaseState: PurchaseState2, timeout: Int?): String {
        val params = listOfNotNull("purchase_state" to purchaseState.name, timeout?.let { "wait" to it.toString() })
        return "gmarkt/v1/sessions/$sessionId/purchases/$purchaseId?" + QueryStringBuilder.build(params)
    }

    fun buildConfirmPurchaseUrl(sessionId: String, purchaseId: String) =
        "gmarkt/v1/sessions/$sessionId/purchases/$purchaseId:confirm"

    fun buildDeletePurchaseUrl(sessionId: String, purchaseId: String) =
        "gmarkt/v1/sessions/$sessionId/purchases/$purchaseId"
}
