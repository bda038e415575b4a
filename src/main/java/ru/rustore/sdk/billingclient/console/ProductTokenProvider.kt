/*
 * Fetches a product token through the use case's repository and data source and returns it as an
 * AuthToken. It runs a single from a ProductTokenCall, maps it twice and awaits the result inside
 * the suspend method the Listener interface requires.
 */
package ru.rustore.sdk.billingclient.console

import ru.rustore.sdk.billingclient.auth.Listener
import ru.rustore.sdk.billingclient.authorization.ProductToken
import ru.rustore.sdk.billingclient.coroutines.await
import ru.rustore.sdk.billingclient.datasource.ProductTokenCall
import ru.rustore.sdk.billingclient.a6.ResponseMapper
import ru.rustore.sdk.billingclient.u5.ProductsSingleMapper
import ru.rustore.sdk.billingclient.status.AuthToken
import ru.rustore.sdk.billingclient.usecase.GetProductTokenUseCase
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.map

internal class ProductTokenProvider(
    private val getProductTokenUseCase: GetProductTokenUseCase,
) : Listener {
    override suspend fun getProductToken(code: Int): AuthToken {
        // Both steps reach through the use case: the data source feeds the call and the repository
        // feeds the first mapper.
        val repository = getProductTokenUseCase.interactor.repository
        val dataSource = repository.dataSource
        // Loads the token from the data source and maps the response in two steps
        val token: ProductToken = Single.from(ProductTokenCall(dataSource))
            .map(ProductsSingleMapper(repository))
            .map(ResponseMapper)
            .await()
        // Only the token's value string carries over into the AuthToken.
        return AuthToken(token.value)
    }
}
