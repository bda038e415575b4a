// Stands for the payment library's JSON response classes of the applications API (com.sdkit.paylib, not served by
// any registry), with their mappings to the SDK's results. Wire format: see response.purchases (same envelope,
// purchaseInfo and purchase objects).
package com.sdkit.paylib.paylibpayment.impl.domain.network.response.applications

import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.CreatedPurchaseInfoJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.ErrorJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.PurchaseJson
import kotlinx.serialization.Serializable
import ru.rustore.sdk.billingclient.applications.ApplicationPurchaseInfo
import ru.rustore.sdk.billingclient.applications.BuyApplicationResult
import ru.rustore.sdk.billingclient.model.RequestMeta

@Serializable
internal data class BuyApplicationJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
    val purchaseInfo: CreatedPurchaseInfoJson? = null,
) {
    fun a(meta: RequestMeta) = BuyApplicationResult(
        meta, code, errorMessage, errorDescription, errors?.map { it.toError() }, purchaseInfo?.toInfo(),
    )
}

@Serializable
internal data class ApplicationPurchaseInfoJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
    val purchase: PurchaseJson? = null,
) {
    fun a(meta: RequestMeta) = ApplicationPurchaseInfo(
        meta, code, errorMessage, errorDescription, errors?.map { it.toError() }, purchase?.toPurchase(),
    )
}
