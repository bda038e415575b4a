/*
 * Creates a TokenRepository from values taken out of two component holders, checking each value
 * and the result for null with Dagger's Preconditions.
 */
package ru.rustore.sdk.billingclient.wiring2

import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.rustore.sdk.billingclient.token2.TokenRepository

internal class TokenRepositoryFactory(
    private val tokenComponent: BillingComponent.ProductProvider,
    private val loggerComponent: BillingComponent.SettingsProvider,
) : Factory<TokenRepository> {

    override fun get(): TokenRepository {
        // The environment from tokenComponent and the checkout from loggerComponent become the
        // first and second constructor arguments, and a null from either fails here before
        // construction.
        val tokenProvider = Preconditions.checkNotNullFromComponent(tokenComponent.component.getEnvironment())
        val loggerFactory = Preconditions.checkNotNullFromComponent(loggerComponent.component.getCheckout())
        return Preconditions.checkNotNullFromProvides(TokenRepository(tokenProvider, loggerFactory))
    }
}
