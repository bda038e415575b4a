package ru.rustore.sdk.billingclient.network

import ru.rustore.sdk.billingclient.invoiceresponse.CancelInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoicesResponse
import ru.rustore.sdk.billingclient.invoiceresponse.PostInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.RequestSmsResponse
import ru.rustore.sdk.billingclient.status.CardEvent

/** The invoice API: read, list, pay and cancel invoices, and the SMS code of a mobile payment. */
internal interface PurchasesApi {
    /** Confirms the mobile payment of invoice invoiceId with the SMS code orderId. */
    suspend fun sendCreatePurchase(invoiceId: String?, orderId: String?): PostInvoiceResponse

    /** Reads invoice orderId; with nextPurchaseId seconds, waits until its state changes (long polling). */
    suspend fun fetchPurchaseInfo(orderId: String?, nextPurchaseId: Long?): GetInvoiceResponse

    /** Sends (again) the SMS code of the mobile payment of invoice purchaseId. */
    suspend fun sendConfirmPurchase(purchaseId: String): RequestSmsResponse

    /** The user's invoices in state status. */
    suspend fun fetchPurchases(status: String): GetInvoicesResponse

    /** Pays invoice status the way cardId names. */
    suspend fun fetchPurchaseInfo(
        status: String,
        cardId: CardEvent
    ): PostInvoiceResponse

    /** Cancels invoice purchaseId. */
    suspend fun deletePurchase(purchaseId: String): CancelInvoiceResponse
}
