/*
 * Holds a single ProductsInteractor so it can be passed around as one value.
 */
package ru.rustore.sdk.billingclient.interactor2

import ru.rustore.sdk.billingclient.products.ProductsInteractor

internal class ProductsUseCaseHolder(
    val getProductsUseCase: ProductsInteractor
)
