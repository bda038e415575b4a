/*
 * Supplies ComponentProvider instances to Dagger by wrapping whatever the ComponentDependencies
 * factory yields in PaylibInternalDependencies.
 */
package ru.rustore.sdk.billingclient.wiring2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.component3.ComponentProvider
import ru.rustore.sdk.billingclient.component3.PaylibInternalDependencies

class PaylibPaymentFactory(
    paylibFactory: Factory<ComponentDependencies>,
) : Factory<ComponentProvider> {

    /**
     * A Dagger Factory is itself a Provider, so the factory is stored under the Provider type with
     * no wrapping or caching.
     */
    private val paylibProvider: Provider<ComponentDependencies> = paylibFactory

    /**
     * Each call asks the provider again and wraps the result in a new PaylibInternalDependencies.
     */
    override fun get(): ComponentProvider {
        val paylibPaymentDependencies = paylibProvider.get()
        return Preconditions.checkNotNullFromProvides<ComponentProvider>(
            PaylibInternalDependencies(paylibPaymentDependencies),
        )
    }
}
