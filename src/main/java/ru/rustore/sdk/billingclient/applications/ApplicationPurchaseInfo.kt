package ru.rustore.sdk.billingclient.applications

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchase3.Purchase

/** Server response for an application purchase: the error envelope and the purchase. */
data class ApplicationPurchaseInfo(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val purchase: Purchase?,
) : ErrorResponse
