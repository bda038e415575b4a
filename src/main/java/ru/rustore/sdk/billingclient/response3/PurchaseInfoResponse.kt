/*
 * Server response for a single purchase lookup. Alongside the ErrorResponse fields and optional
 * general errors, it holds the purchase itself, which is nullable, so callers must handle a
 * response without one.
 */
package ru.rustore.sdk.billingclient.response3

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchase3.Purchase

internal data class PurchaseInfoResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    internal val errors: List<DigitalShopGeneralError>?,
    internal val purchase: Purchase?
) : ErrorResponse
