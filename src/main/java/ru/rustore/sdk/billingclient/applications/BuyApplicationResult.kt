package ru.rustore.sdk.billingclient.applications

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchase3.CreatedPurchaseInfo

/** Server response to buying an application: the error envelope and the purchase created. */
data class BuyApplicationResult(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val purchaseInfo: CreatedPurchaseInfo?,
) : ErrorResponse
