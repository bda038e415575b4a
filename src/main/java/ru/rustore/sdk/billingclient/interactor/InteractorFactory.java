/*
 * Creates a new Interactor on each get() call from a NetworkClient, a Cache and a LoggerResolver,
 * each fetched fresh from its provider in that order.
 */
package ru.rustore.sdk.billingclient.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.token2.NetworkClient;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider;

public final class InteractorFactory implements Factory {
    public final Provider<NetworkClient> interactorProvider;
    public final Provider loggerResolverProvider;
    public final Provider<Cache> modelProvider;

    /**
     * Parameter order differs from field order: the second argument supplies the Cache through
     * modelProvider, and the SettingsProvider becomes the logger source.
     */
    public InteractorFactory(Provider interactorProvider, Provider modelProvider, SettingsProvider loggerResolverProvider) {
        this.interactorProvider = interactorProvider;
        this.modelProvider = modelProvider;
        this.loggerResolverProvider = loggerResolverProvider;
    }

    @Override
    public final Object get() {
        // The logger comes from a raw provider and is cast, so a wrong type throws
        // ClassCastException.
        return new Interactor(this.interactorProvider.get(), this.modelProvider.get(), (LoggerResolver) this.loggerResolverProvider.get());
    }
}
