/*
 * Declares a purchase store with a settable session ID whose purchases can be refreshed into
 * invoice data, observed as a flow of invoices, or read once as a list.
 */
package ru.rustore.sdk.billingclient.purchases

import kotlinx.coroutines.flow.Flow
import ru.rustore.sdk.billingclient.payment3.InvoiceData
import ru.rustore.sdk.billingclient.status.Invoice

internal interface PurchaseRepository {
    val sessionId: String

    fun setSessionId(sessionId: String)

    suspend fun refreshPurchases(forceRefresh: Boolean): Result<InvoiceData>

    fun observePurchases(): Flow<Invoice>

    suspend fun getPurchases(): List<Invoice>
}
