/*
 * Server response to purchase creation, combining the ErrorResponse fields with the payload
 * required by PurchasePayloadHolder. Apart from the code, everything is nullable, so the payload,
 * the general error list and the created-purchase info may each be absent.
 */
package ru.rustore.sdk.billingclient.response3

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.payload.PurchasePayload
import ru.rustore.sdk.billingclient.payload.PurchasePayloadHolder
import ru.rustore.sdk.billingclient.purchase3.CreatedPurchaseInfo

internal data class CreatePurchaseResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    override val purchasePayload: PurchasePayload?,
    internal val errors: ArrayList<DigitalShopGeneralError>?,
    internal val purchaseInfo: CreatedPurchaseInfo?
) : ErrorResponse, PurchasePayloadHolder
