/*
 * Turns a raw products response into a Kotlin Result. A response succeeds only when its code is 0
 * and its products list is non-null. Any other response becomes an ApiException carrying the
 * response's meta, code, error message and description, which runCatching then wraps as a failure.
 */
package ru.rustore.sdk.billingclient.productsinteractor

import ru.rustore.sdk.billingclient.exception.ApiException
import ru.rustore.sdk.billingclient.products.ProductsInteractor
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.Product
import ru.rustore.sdk.billingclient.transform.Transformer
import ru.rustore.sdk.billingclient.result3.throwIfCancelled

internal class ProductsInteractorImpl(
    private val productsNetworkClient: Transformer,
    loggerFactory: LoggerResolver,
) : ProductsInteractor {
    private val logger = loggerFactory.findLogger("ProductsInteractorImpl")

    override suspend fun getProducts(productIds: List<String>): Result<List<Product>> {
        logger.debug {
            "getProducts ids=${productIds.joinToString()}"
        }
        return runCatching {
            val response = productsNetworkClient.getProducts(productIds)
            // takeIf yields null whenever the code isn't 0. For example, code 5 with a full
            // product list still throws, and so does code 0 with products null.
            response.products?.takeIf {
                response.code == 0
            } ?: throw ApiException(
                response.meta,
                response.code,
                response.errorMessage,
                response.errorDescription
            )
        }.throwIfCancelled()
    }
}
