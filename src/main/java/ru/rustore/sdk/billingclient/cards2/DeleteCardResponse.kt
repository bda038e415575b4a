/*
 * Holds the server reply to a card deletion, which carries only request meta and an optional
 * error.
 */
package ru.rustore.sdk.billingclient.cards2

import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse

internal data class DeleteCardResponse(
    override val meta: RequestMeta?,
    val error: ErrorModel?
) : SuccessResponse {

    /**
     * The payload is the error model.
     */
    override fun getPayload() = error
}
