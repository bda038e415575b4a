/*
 * Server response to a purchase confirmation: the shared ErrorResponse fields plus an optional
 * list of general errors. Every field except the numeric code may be null.
 */
package ru.rustore.sdk.billingclient.response3

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta

internal data class ConfirmPurchaseResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    internal val errors: List<DigitalShopGeneralError>?
) : ErrorResponse
