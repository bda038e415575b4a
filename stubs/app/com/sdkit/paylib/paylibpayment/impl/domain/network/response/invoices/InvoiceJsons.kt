// Stands for the payment library's JSON response classes of the invoice API (com.sdkit.paylib, not served by any
// registry), with their mappings to the SDK's responses.
// Wire format: JSON keys are the SDK's property names (invoiceresponse/, invoice/InvoiceModels.kt, smsconfirm/);
// every answer carries "error": {"userMessage", "code" (0 = no error, 2 = invoice in progress, 10 = long poll timed
// out), "description"}; enums go by name; invoiceDate is ISO-8601; keys that are null may be left out.
package com.sdkit.paylib.paylibpayment.impl.domain.network.response.invoices

import java.time.Instant
import java.util.Date
import kotlinx.serialization.Serializable
import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.invoice.Card
import ru.rustore.sdk.billingclient.invoice.Invoice
import ru.rustore.sdk.billingclient.invoice.InvoiceStatus
import ru.rustore.sdk.billingclient.invoice.InvoiceSummary
import ru.rustore.sdk.billingclient.invoice.OrderInfo
import ru.rustore.sdk.billingclient.invoice.PaymentMethod
import ru.rustore.sdk.billingclient.invoice.Receipt
import ru.rustore.sdk.billingclient.invoiceresponse.CancelInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoicesResponse
import ru.rustore.sdk.billingclient.invoiceresponse.PostInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.RequestSmsResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

@Serializable
internal data class ErrorModelJson(val userMessage: String, val code: Int, val description: String) {
    fun toModel() = ErrorModel(userMessage, code, description)
}

@Serializable
internal data class InvoiceJson(val params: ParamsJson? = null, val isTds: Boolean? = null, val isRetryable: Boolean? = null) {
    @Serializable
    data class ParamsJson(
        val amount: Long? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val orderNumber: String? = null,
        val currency: String? = null,
    )

    fun toModel() = Invoice(
        params?.run { Invoice.Params(amount, title, subtitle, description, orderNumber, currency) }, isTds, isRetryable,
    )
}

@Serializable
internal data class CardJson(
    val priority: Int,
    val brand: String? = null,
    val number: String? = null,
    val imageUrl: String? = null,
    val itemDescription: ItemDescriptionJson? = null,
    val isEnabled: Boolean,
    val errorType: Card.ErrorType? = null,
    val itemDetails: ItemDetailsJson? = null,
) {
    @Serializable
    data class ItemDescriptionJson(val text: String? = null)

    @Serializable
    data class ItemDetailsJson(
        val trimmedTrialDuration: Int? = null,
        val trimmedPeriodDuration: Int? = null,
        val id: String,
        val periodType: String? = null,
        val title: String? = null,
        val description: String? = null,
    )

    fun toModel() = Card(
        priority, brand, number, imageUrl, itemDescription?.let { Card.ItemDescription(it.text) }, isEnabled, errorType,
        itemDetails?.run { Card.ItemDetails(trimmedTrialDuration, trimmedPeriodDuration, id, periodType, title, description) },
    )
}

@Serializable
internal data class PaymentMethodJson(val kind: PaymentMethod.Kind? = null, val name: String, val description: String? = null) {
    fun toModel() = PaymentMethod(kind, name, description)
}

@Serializable
internal data class OrderInfoJson(val cardNumber: String? = null, val extraAction: ExtraActionJson? = null) {
    @Serializable
    data class ExtraActionJson(val kind: OrderInfo.Kind? = null, val profileId: String? = null, val accountId: String? = null)

    fun toModel() = OrderInfo(cardNumber, extraAction?.run { OrderInfo.ExtraAction(kind, profileId, accountId) })
}

@Serializable
internal data class SmsConfirmConstraintsJson(
    val codeLength: Int,
    val codeRegex: String,
    val lastSentTime: Long,
    val timeoutSeconds: Int,
    val hasRetriesLeft: Boolean,
    val maxAttempts: Int,
    val attemptsUsed: Int,
    val isEnabled: Boolean,
) {
    fun toModel() = SmsConfirmConstraints(codeLength, codeRegex, lastSentTime, timeoutSeconds, hasRetriesLeft, maxAttempts, attemptsUsed, isEnabled)
}

/** A receipt or an invoice in a list: the SDK keeps no field of them, only how many there are. */
@Serializable
internal class EntryJson

@Serializable
internal data class GetInvoiceJson(
    val applicationCode: String? = null,
    val applicationName: String? = null,
    val ownerCode: String? = null,
    val ownerName: String? = null,
    val invoiceId: Int? = null,
    val invoiceDate: String? = null,
    val invoiceStatus: InvoiceStatus,
    val image: String? = null,
    val invoice: InvoiceJson? = null,
    val cards: List<CardJson> = emptyList(),
    val methods: List<PaymentMethodJson> = emptyList(),
    val paymentInfo: OrderInfoJson? = null,
    val receipts: List<EntryJson> = emptyList(),
    val error: ErrorModelJson? = null,
) {
    fun toResponse(meta: RequestMeta) = GetInvoiceResponse(
        applicationCode, applicationName, ownerCode, ownerName, invoiceId,
        invoiceDate?.let { Date.from(Instant.parse(it)) }, invoiceStatus, image, invoice?.toModel(),
        cards.map { it.toModel() }, methods.map { it.toModel() }, paymentInfo?.toModel(), receipts.map { Receipt() },
        meta, error?.toModel(),
    )
}

@Serializable
internal data class GetInvoicesJson(
    val invoices: List<EntryJson> = emptyList(),
    val totalElements: Int? = null,
    val totalPages: Int? = null,
    val error: ErrorModelJson? = null,
) {
    fun toResponse(meta: RequestMeta) =
        GetInvoicesResponse(meta, invoices.map { InvoiceSummary() }, totalElements, totalPages, error?.toModel())
}

@Serializable
internal data class PostInvoiceJson(
    val error: ErrorModelJson? = null,
    val smsConfirmConstraints: SmsConfirmConstraintsJson? = null,
    val sbolPayDeepLink: String? = null,
    val formUrl: String? = null,
) {
    fun toResponse(meta: RequestMeta) =
        PostInvoiceResponse(meta, error?.toModel(), smsConfirmConstraints?.toModel(), sbolPayDeepLink, formUrl)
}

@Serializable
internal data class RequestSmsJson(val error: ErrorModelJson? = null, val smsConfirmConstraints: SmsConfirmConstraintsJson? = null) {
    fun toResponse(meta: RequestMeta) = RequestSmsResponse(meta, error?.toModel(), smsConfirmConstraints?.toModel())
}

@Serializable
internal data class CancelInvoiceJson(val error: ErrorModelJson? = null) {
    fun toResponse(meta: RequestMeta) = CancelInvoiceResponse(meta, error?.toModel())
}
