// Stands for the payment library's JSON response classes of the purchases API (com.sdkit.paylib, not served by any
// registry), with their mappings to the SDK's responses.
// Wire format (all answers of the API): JSON keys are the SDK's property names; every answer carries the envelope
// {"code": 0 for success, "errorMessage", "errorDescription", "errors": [{"name", "code", "description"}]}, keys
// that are null may be left out; enums go by name; purchaseTime is ISO-8601 ("2026-12-16T09:00:00Z").
package com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases

import java.time.Instant
import java.util.Date
import kotlinx.serialization.Serializable
import ru.rustore.sdk.billingclient.products.ApiProductType
import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.payload.GmarktPurchasePayload
import ru.rustore.sdk.billingclient.purchase3.CreatedPurchaseInfo
import ru.rustore.sdk.billingclient.purchase3.Purchase
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.response3.ConfirmPurchaseResponse
import ru.rustore.sdk.billingclient.response3.CreatePurchaseResponse
import ru.rustore.sdk.billingclient.response3.DeletePurchaseResponse
import ru.rustore.sdk.billingclient.response3.PurchaseInfoResponse
import ru.rustore.sdk.billingclient.response3.PurchasesResponse

/** Encodes a purchase state for the purchase_state query parameter: its name. */
internal object a {
    fun a(state: PurchaseState2): String? = state.name
}

@Serializable
internal data class ErrorJson(val name: String? = null, val code: Int? = null, val description: String? = null) {
    fun toError() = DigitalShopGeneralError(name, code, description)
}

@Serializable
internal data class CreatedPurchaseInfoJson(val purchaseId: String, val invoiceId: String) {
    fun toInfo() = CreatedPurchaseInfo(purchaseId, invoiceId)
}

@Serializable
internal data class PurchaseJson(
    val purchaseId: String? = null,
    val productId: String,
    val productType: ApiProductType? = null,
    val invoiceId: String? = null,
    val language: String? = null,
    val purchaseTime: String? = null,
    val orderId: String? = null,
    val amountLabel: String? = null,
    val amount: Int? = null,
    val currency: String? = null,
    val quantity: Int? = null,
    val purchaseState: PurchaseState2? = null,
    val developerPayload: String? = null,
) {
    fun toPurchase() = Purchase(
        purchaseId, productId, productType, invoiceId, language,
        purchaseTime?.let { Date.from(Instant.parse(it)) },
        orderId, amountLabel, amount, currency, quantity, purchaseState, developerPayload,
    )
}

@Serializable
internal data class CreatePurchaseJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
    val purchaseInfo: CreatedPurchaseInfoJson? = null,
) {
    /** The created purchase is paid as a product purchase. */
    fun toResponse(meta: RequestMeta) = CreatePurchaseResponse(
        meta, code, errorMessage, errorDescription,
        purchaseInfo?.let { GmarktPurchasePayload(GmarktPurchasePayload.PurchaseType.PRODUCT, it.purchaseId, it.invoiceId) },
        errors?.mapTo(ArrayList()) { it.toError() },
        purchaseInfo?.toInfo(),
    )
}

@Serializable
internal data class ConfirmPurchaseJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
) {
    fun toResponse(meta: RequestMeta) =
        ConfirmPurchaseResponse(meta, code, errorMessage, errorDescription, errors?.map { it.toError() })
}

@Serializable
internal data class DeletePurchaseJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
) {
    fun toResponse(meta: RequestMeta) =
        DeletePurchaseResponse(meta, code, errorMessage, errorDescription, errors?.map { it.toError() })
}

@Serializable
internal data class GetPurchaseInfoJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
    val purchase: PurchaseJson? = null,
) {
    fun toResponse(meta: RequestMeta) = PurchaseInfoResponse(
        meta, code, errorMessage, errorDescription, errors?.map { it.toError() }, purchase?.toPurchase(),
    )
}

@Serializable
internal data class GetPurchasesJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
    val purchases: List<PurchaseJson>? = null,
) {
    fun toResponse(meta: RequestMeta) = PurchasesResponse(
        meta, code, errorMessage, errorDescription, errors?.map { it.toError() }, purchases?.map { it.toPurchase() },
    )
}
