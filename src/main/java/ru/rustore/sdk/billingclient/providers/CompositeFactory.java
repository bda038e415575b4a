/*
 * Dagger factory that assembles a ChangePaymentMethodClient from a NetworkClient, a Cache and a
 * LoggerResolver, plus a ProvidersHolder it creates itself. Each get() resolves all three
 * providers and builds a new client.
 */
package ru.rustore.sdk.billingclient.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.token2.NetworkClient;

public final class CompositeFactory implements Factory<ChangePaymentMethodClient> {
    public final Provider<NetworkClient> clientProvider;
    public final Provider<Cache> storageProvider;
    public final Provider<LoggerResolver> configProvider;

    public CompositeFactory(Provider<NetworkClient> clientProvider, Provider<Cache> storageProvider, SettingsProvider configProvider) {
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ChangePaymentMethodClient get() {
        // ProvidersHolder has no fields or dependencies, so it is instantiated directly here and
        // not taken from a provider.
        return new ChangePaymentMethodClient(
                new ProvidersHolder(),
                this.clientProvider.get(),
                this.storageProvider.get(),
                this.configProvider.get()
        );
    }
}
