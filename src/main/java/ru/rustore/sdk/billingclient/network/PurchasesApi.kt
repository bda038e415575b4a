package ru.rustore.sdk.billingclient.network

import ru.rustore.sdk.billingclient.invoiceresponse.CancelInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoicesResponse
import ru.rustore.sdk.billingclient.invoiceresponse.PostInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.RequestSmsResponse
import ru.rustore.sdk.billingclient.status.CardEvent

/** The invoice API: read, list, pay and cancel invoices, and the SMS code of a mobile payment. */
internal interface PurchasesApi {
    /** Confirms the mobile payment of invoice invoiceId with the SMS code smsCode. */
    suspend fun confirmSms(invoiceId: String?, smsCode: String?): PostInvoiceResponse

    /** Reads invoice invoiceId; with waitSeconds seconds, waits until its state changes (long polling). */
    suspend fun getInvoice(invoiceId: String?, waitSeconds: Long?): GetInvoiceResponse

    /** Sends (again) the SMS code of the mobile payment of invoice invoiceId. */
    suspend fun requestSms(invoiceId: String): RequestSmsResponse

    /** The user's invoices in state status. */
    suspend fun getInvoices(status: String): GetInvoicesResponse

    /** Pays invoice status the way cardId names. */
    suspend fun payInvoice(
        status: String,
        cardId: CardEvent
    ): PostInvoiceResponse

    /** Cancels invoice invoiceId. */
    suspend fun cancelInvoice(invoiceId: String): CancelInvoiceResponse
}
