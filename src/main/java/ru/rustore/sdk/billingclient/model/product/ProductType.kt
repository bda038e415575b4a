package ru.rustore.sdk.billingclient.model.product

/** Тип продукта. */
enum class ProductType { CONSUMABLE, NON_CONSUMABLE, SUBSCRIPTION }
