/*
 * Carries one page of invoice summaries with nullable total element and page counts, request
 * metadata and an optional error that getPayload returns.
 */
package ru.rustore.sdk.billingclient.invoiceresponse

import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse
import ru.rustore.sdk.billingclient.invoice.InvoiceSummary

internal data class GetInvoicesResponse(
    override val meta: RequestMeta?,
    val invoices: List<InvoiceSummary>,
    val totalElements: Int?,
    val totalPages: Int?,
    val error: ErrorModel?
) : SuccessResponse {
    override fun getPayload() = error
}
