/*
 * Declares the suspending call that returns the products result for given ids.
 */
package ru.rustore.sdk.billingclient.transform

import ru.rustore.sdk.billingclient.productsresult.GetProductsResult

/** The products API. */
internal interface Transformer {
    suspend fun getProducts(productIds: List<String>): GetProductsResult
}
