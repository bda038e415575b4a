/*
 * Server response to a purchase deletion that carries no result data: only the code, request meta,
 * error message and description, and optional general errors.
 */
package ru.rustore.sdk.billingclient.response3

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta

internal data class DeletePurchaseResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    internal val errors: List<DigitalShopGeneralError>?
) : ErrorResponse
