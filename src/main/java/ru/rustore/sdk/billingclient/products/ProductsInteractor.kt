/*
 * Loads the products for the given ids, returning the outcome wrapped in a Result.
 */
package ru.rustore.sdk.billingclient.products

import ru.rustore.sdk.billingclient.model.Product

interface ProductsInteractor {
    suspend fun getProducts(productIds: List<String>): Result<List<Product>>
}
