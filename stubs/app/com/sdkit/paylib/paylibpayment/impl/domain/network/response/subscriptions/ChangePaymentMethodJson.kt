// Stands for the payment library's JSON response class of the subscriptions API (com.sdkit.paylib, not served by
// any registry), with its mapping to the SDK's response. Wire format: see response.purchases (same envelope);
// "payload": {"purchaseId", "invoiceId"} names the invoice that pays with the new method.
package com.sdkit.paylib.paylibpayment.impl.domain.network.response.subscriptions

import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.ErrorJson
import kotlinx.serialization.Serializable
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchase.ChangePaymentMethodPayload
import ru.rustore.sdk.billingclient.response2.ChangePaymentMethodResponse

@Serializable
internal data class ChangePaymentMethodPayloadJson(val purchaseId: String, val invoiceId: String)

@Serializable
internal data class ChangePaymentMethodJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val errors: List<ErrorJson>? = null,
    val payload: ChangePaymentMethodPayloadJson? = null,
) {
    fun a(meta: RequestMeta) = ChangePaymentMethodResponse(
        meta, code, errorMessage, errorDescription, errors?.map { it.toError() },
        payload?.let { ChangePaymentMethodPayload(it.purchaseId, it.invoiceId) },
    )
}
