package ru.rustore.sdk.billingclient.component2

import dagger.internal.Factory
import javax.inject.Provider
import ru.rustore.sdk.billingclient.checkout2.CheckoutComponent
import ru.rustore.sdk.billingclient.purchase2.Analytics

internal class NativeDependenciesFactory(
    nativeDependenciesFactory: Factory<CheckoutComponent>,
) : Factory<Analytics?> {
    /**
     * Dagger's Factory extends Provider, so the factory is stored directly without wrapping.
     */
    val nativeDependenciesProvider: Provider<CheckoutComponent> = nativeDependenciesFactory

    /**
     * Returns null on every call, though the provider's get() still runs each time.
     */
    override fun get(): Analytics? {
        // The wrapper is only required to be non-null; no dependencies are provided from it
        val nativeDependenciesWrapper: CheckoutComponent = nativeDependenciesProvider.get()

        return null
    }
}
