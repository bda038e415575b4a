package ru.rustore.sdk.billingclient.payment2

import ru.rustore.sdk.billingclient.query.QueryStringBuilder

/** Path of the products API, relative to the server's base URL; ids go comma-separated. */
internal class ProductsUrlPathProvider {
    fun buildProductsPath(applicationId: String, ids: List<String>): String =
        "gmarkt/v1/applications/$applicationId/products?" +
            QueryStringBuilder.build(listOf("productIds" to ids.joinToString(",")))
}
