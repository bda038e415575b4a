package ru.rustore.sdk.billingclient.purchase

import ru.rustore.sdk.billingclient.purchases.PurchaseState2

/**
 * Модель детальной информации о покупке подписки
 */
public data class PurchaseSubscription(
    val purchaseId: String,
    val applicationCode: String,
    val applicationName: String?,
    val applicationImage: String?,
    val productId: String,
    val name: String,
    val description: String?,
    val image: String?,
    val imagePromo: String?,
    val visualAmount: String?,
    val amount: String?,
    val currency: String?,
    val quantity: Int?,
    val purchaseState: PurchaseState2,
    val subscription: PurchaseSubscriptionDetails?
)
