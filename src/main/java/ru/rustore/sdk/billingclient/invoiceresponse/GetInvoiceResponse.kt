/*
 * Carries one fetched invoice with its app and owner details, id, date, status, image, invoice
 * body, cards, payment methods, order info, receipts, metadata and an optional error.
 */
package ru.rustore.sdk.billingclient.invoiceresponse

import java.util.Date
import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse
import ru.rustore.sdk.billingclient.invoice.Card
import ru.rustore.sdk.billingclient.invoice.Invoice
import ru.rustore.sdk.billingclient.invoice.InvoiceStatus
import ru.rustore.sdk.billingclient.invoice.OrderInfo
import ru.rustore.sdk.billingclient.invoice.PaymentMethod
import ru.rustore.sdk.billingclient.invoice.Receipt

internal data class GetInvoiceResponse(
    val applicationCode: String?,
    val applicationName: String?,
    val ownerCode: String?,
    val ownerName: String?,
    val invoiceId: Int?,
    val invoiceDate: Date?,
    val invoiceStatus: InvoiceStatus,
    val image: String?,
    val invoice: Invoice?,
    val cards: List<Card>,
    val methods: List<PaymentMethod>,
    val paymentInfo: OrderInfo?,
    val receipts: List<Receipt>,
    override val meta: RequestMeta?,
    val error: ErrorModel?
) : SuccessResponse {
    /**
     * The payload is the error, not the invoice data, so a reply without an error has a null
     * payload; status and the three lists are non-null while every other field may be null.
     */
    override fun getPayload() = error
}
