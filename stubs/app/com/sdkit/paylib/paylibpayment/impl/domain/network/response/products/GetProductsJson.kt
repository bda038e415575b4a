// Stands for the payment library's JSON response classes of the products API (com.sdkit.paylib, not served by any
// registry), with their mapping to the SDK's result. Wire format: see response.purchases (same envelope);
// {"code", ..., "products": [{"productId", "productType", "title", "description", "price", "priceLabel", "currency"}]}.
package com.sdkit.paylib.paylibpayment.impl.domain.network.response.products

import kotlinx.serialization.Serializable
import ru.rustore.sdk.billingclient.model.Product
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.productsresult.GetProductsResult

@Serializable
internal data class ProductJson(
    val productId: String,
    val productType: ProductType? = null,
    val title: String? = null,
    val description: String? = null,
    val price: Int? = null,
    val priceLabel: String? = null,
    val currency: String? = null,
) {
    fun toProduct() = Product(productId, productType, title, description, price, priceLabel, currency)
}

@Serializable
internal data class GetProductsJson(
    val code: Int,
    val errorMessage: String? = null,
    val errorDescription: String? = null,
    val products: List<ProductJson>? = null,
) {
    fun a(meta: RequestMeta) =
        GetProductsResult(meta, code, errorMessage, errorDescription, products?.map { it.toProduct() })
}
