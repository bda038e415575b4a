/*
 * Holds the server reply to an add-card request: request meta, an optional error, a form URL and a
 * deeplink.
 */
package ru.rustore.sdk.billingclient.cards2

import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse

internal data class AddCardResponse(
    override val meta: RequestMeta?,
    val error: ErrorModel?,
    val formUrl: String?,
    val deeplink: String?
) : SuccessResponse {

    /**
     * The error model is reported as the payload, null when none came.
     */
    override fun getPayload() = error
}
