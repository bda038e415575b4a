/*
 * Carries the reply to an SMS request: request metadata, an optional error returned by getPayload,
 * and optional SMS confirmation limits, all defaulting to null.
 */
package ru.rustore.sdk.billingclient.invoiceresponse

import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

data class RequestSmsResponse(
    override val meta: RequestMeta? = null,
    val error: ErrorModel? = null,
    val smsConfirmConstraints: SmsConfirmConstraints? = null
) : SuccessResponse {
    override fun getPayload() = error
}
