package ru.rustore.sdk.billingclient.productsresult

import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.Product
import ru.rustore.sdk.billingclient.model.RequestMeta

/** Server response for products: the error envelope and the products, null when absent. */
internal data class GetProductsResult(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val products: List<Product>?,
) : ErrorResponse
