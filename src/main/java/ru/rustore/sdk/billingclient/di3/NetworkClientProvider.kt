/*
 * Builds a NetworkClientImpl, handed out as a CertificateVerifier, from the current values of the
 * context provider and the config provider each time get is called.
 */
package ru.rustore.sdk.billingclient.di3

import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.rustore.sdk.billingclient.callback.CertificateVerifier
import ru.rustore.sdk.billingclient.network.BillingComponent
import ru.rustore.sdk.billingclient.network2.NetworkClientImpl

internal class NetworkClientProvider(
    private val contextProvider: BillingComponent.ContextProvider,
    private val loggerFactoryProvider: BillingComponent.ConfigProvider,
) : Factory<CertificateVerifier> {

    /**
     * checkNotNullFromProvides throws instead of letting a null result reach the dependency graph.
     */
    override fun get(): CertificateVerifier = Preconditions.checkNotNullFromProvides(
        NetworkClientImpl(
            contextProvider.get(),
            loggerFactoryProvider.get(),
        )
    )
}
