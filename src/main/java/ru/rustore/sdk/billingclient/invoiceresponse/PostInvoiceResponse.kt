/*
 * Carries the reply to posting an invoice: optional SMS confirmation limits, a deep link and a
 * form URL, next to metadata and an error.
 */
package ru.rustore.sdk.billingclient.invoiceresponse

import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Every field defaults to null, so a bare instance can be built with no arguments.
 */
data class PostInvoiceResponse(
    override val meta: RequestMeta? = null,
    val error: ErrorModel? = null,
    val smsConfirmConstraints: SmsConfirmConstraints? = null,
    val sbolPayDeepLink: String? = null,
    val formUrl: String? = null
) : SuccessResponse {
    override fun getPayload() = error
}
