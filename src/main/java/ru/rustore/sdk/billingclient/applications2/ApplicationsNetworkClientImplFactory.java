/*
 * Assembles a new ApplicationsNetworkClientImpl on every get() call from a new ApplicationsHolder
 * plus a NetworkClient, a Cache and a LoggerResolver, each pulled from its own provider in that
 * order. Despite their names, loggerResolverProvider supplies the Cache and interactorProvider
 * supplies the logger.
 */
package ru.rustore.sdk.billingclient.applications2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.token2.NetworkClient;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider;

public final class ApplicationsNetworkClientImplFactory implements Factory {
    public final Provider<NetworkClient> component;
    public final Provider interactorProvider;
    public final Provider<Cache> loggerResolverProvider;

    /**
     * The second argument fills loggerResolverProvider, the Cache source, and the SettingsProvider
     * fills interactorProvider, the logger source, so callers must keep this argument order.
     */
    public ApplicationsNetworkClientImplFactory(Provider component, Provider loggerResolverProvider, SettingsProvider interactorProvider) {
        this.component = component;
        this.loggerResolverProvider = loggerResolverProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        // A new holder per call means clients built here never share one.
        ApplicationsHolder applicationsHolder = new ApplicationsHolder();
        Provider<NetworkClient> networkClientProvider = this.component;
        NetworkClient networkClient = networkClientProvider.get();
        Provider<Cache> cacheProvider = this.loggerResolverProvider;
        Cache cache = cacheProvider.get();
        Provider settingsProvider = this.interactorProvider;
        return new ApplicationsNetworkClientImpl(applicationsHolder, networkClient, cache, (LoggerResolver) settingsProvider.get());
    }
}
