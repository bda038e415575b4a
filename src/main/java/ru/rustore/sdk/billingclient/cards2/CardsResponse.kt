/*
 * Holds the server reply listing the user's cards, alongside request meta and an optional error.
 */
package ru.rustore.sdk.billingclient.cards2

import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.SuccessResponse

internal data class CardsResponse(
    override val meta: RequestMeta?,
    val error: ErrorModel?,
    val cards: List<Card>
) : SuccessResponse {

    /**
     * The payload is the error model, not the card list.
     */
    override fun getPayload() = error
}
