// Stands for the payment library's JSON request classes of the purchases API (com.sdkit.paylib, not served by any registry).
// Wire format: JSON keys are the property names; null values are left out.
package com.sdkit.paylib.paylibpayment.impl.domain.network.request.purchases

import kotlinx.serialization.Serializable

/** POST body of create-purchase. */
@Serializable
internal data class CreatePurchaseRequestJson(
    val productId: String?,
    val orderId: String?,
    val quantity: Int?,
    val developerPayload: String?,
)

/** PUT body of confirm-purchase. */
@Serializable
internal data class ConfirmPurchaseRequestJson(val developerPayload: String?)
