/*
 * Holds a subscription product's id and its nullable image and promo-image values.
 */
package ru.rustore.sdk.billingclient.purchase

internal data class SubscriptionProductInfo(
    val productId: String,
    val image: String?,
    val imagePromo: String?
)
