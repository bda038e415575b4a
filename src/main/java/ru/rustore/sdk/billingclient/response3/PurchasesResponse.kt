/*
 * Server response listing purchases, alongside the ErrorResponse fields and optional general
 * errors. The purchases list is nullable, so an absent list and an empty list are distinct values
 * for callers to handle.
 */
package ru.rustore.sdk.billingclient.response3

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchase3.Purchase

internal data class PurchasesResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    internal val errors: List<DigitalShopGeneralError>?,
    internal val purchases: List<Purchase>?
) : ErrorResponse
