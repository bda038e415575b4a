/*
 * Builds the purchase-info log line only when invoked, printing the purchase id, the fixed
 * INVOICE_CREATED state and the wait seconds.
 */
package ru.rustore.sdk.billingclient.applications2

import ru.rustore.sdk.billingclient.purchases.PurchaseState2

internal class PurchaseInfoLogMessage(
    private val purchaseId: String,
    private val waitSec: Int?
) : (() -> String) {
    
    override fun invoke(): String = "getApplicationPurchaseInfo($purchaseId, ${PurchaseState2.INVOICE_CREATED}, waitSec=$waitSec)"
}
