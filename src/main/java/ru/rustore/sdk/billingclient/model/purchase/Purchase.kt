package ru.rustore.sdk.billingclient.model.purchase

import java.util.Date
import ru.rustore.sdk.billingclient.model.product.ProductType

/** Покупка. subscriptionToken is "invoiceId.callbackClientId" when the invoice id is known. */
data class Purchase(
    val purchaseId: String?,
    val productId: String,
    val productType: ProductType?,
    val invoiceId: String?,
    val description: String?,
    val purchaseTime: Date?,
    val orderId: String?,
    val priceLabel: String?,
    val price: Int?,
    val currency: String?,
    val quantity: Int?,
    val purchaseState: PurchaseState?,
    val developerPayload: String?,
    val subscriptionToken: String?,
    val sandbox: Boolean,
)
