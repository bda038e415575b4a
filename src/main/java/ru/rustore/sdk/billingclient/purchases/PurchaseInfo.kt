package ru.rustore.sdk.billingclient.purchases

import java.util.Date
import ru.rustore.sdk.billingclient.products.ApiProductType

/** A purchase as the API describes it; toPurchase makes the public model of it. */
internal data class PurchaseInfo(
    val purchaseId: String?,
    val productId: String,
    val productType: ApiProductType?,
    val invoiceId: String?,
    val description: String?,
    val purchaseTime: Date?,
    val orderId: String?,
    val priceLabel: String?,
    val price: Int?,
    val currency: String?,
    val quantity: Int?,
    val purchaseState: PurchaseState2?,
    val developerPayload: String?,
)
