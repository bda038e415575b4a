package ru.rustore.sdk.billingclient.model

import ru.rustore.sdk.billingclient.model.product.ProductType

/** Продукт: price in minor units, priceLabel as shown to the user. */
data class Product(
    val productId: String,
    val productType: ProductType?,
    val title: String?,
    val description: String?,
    val price: Int?,
    val priceLabel: String?,
    val currency: String?,
)
