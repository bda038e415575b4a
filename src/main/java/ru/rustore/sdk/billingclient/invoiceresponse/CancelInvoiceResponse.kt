/*
 * Holds the reply to cancelling an invoice: request metadata plus an optional error, which
 * getPayload returns as the payload.
 */
package ru.rustore.sdk.billingclient.invoiceresponse

import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse

internal data class CancelInvoiceResponse(
    override val meta: RequestMeta?,
    val error: ErrorModel?
) : SuccessResponse {
    override fun getPayload() = error
}
