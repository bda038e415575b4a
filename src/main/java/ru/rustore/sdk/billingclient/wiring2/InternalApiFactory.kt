/*
 * Builds a new InternalApiImpl on each get() from dependencies reached through the injected
 * ComponentProvider, with Dagger's not-null check on the result.
 */
package ru.rustore.sdk.billingclient.wiring2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.component3.ComponentProvider
import ru.rustore.sdk.billingclient.status2.InternalApi
import ru.rustore.sdk.billingclient.status2.InternalApiImpl

class InternalApiFactory(
    private val componentProvider: Provider<ComponentProvider>,
) : Factory<InternalApi> {

    override fun get(): InternalApi {
        // The provider is queried on every call, and provide() and getDependencies() also run
        // again each time.
        val internalDependenciesProvider = componentProvider.get()
        val dependencies = internalDependenciesProvider.provide()
        return Preconditions.checkNotNullFromProvides<InternalApi>(
            InternalApiImpl(dependencies.getDependencies()),
        )
    }
}
