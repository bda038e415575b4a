/*
 * Dagger factory that, on each get, pulls a DispatcherProvider and a LoggerResolver from its two
 * providers and wraps them in a new GmarktRequestWrapper.
 */
package ru.rustore.sdk.billingclient.gmark;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class GatewayFactory implements Factory {
    public final Provider stateProvider;
    public final Provider settingsProvider;

    /**
     * stateProvider supplies the DispatcherProvider and settingsProvider the LoggerResolver, as
     * the casts in get show.
     */
    public GatewayFactory(BillingComponent.HostProvider stateProvider, BillingComponent.LoggerFactoryProvider settingsProvider) {
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new GmarktRequestWrapper((DispatcherProvider) this.stateProvider.get(), (LoggerResolver) this.settingsProvider.get());
    }
}
