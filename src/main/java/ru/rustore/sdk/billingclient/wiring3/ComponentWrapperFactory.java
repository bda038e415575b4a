/*
 * Wraps a freshly fetched LoggerResolver in a new ComponentWrapper on every get() call.
 */
package ru.rustore.sdk.billingclient.wiring3;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.wiring2.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class ComponentWrapperFactory implements Factory<ComponentWrapper> {

    public final Provider<LoggerResolver> dependencyProvider;

    /**
     * Takes the wiring2 BillingComponent's SettingsProvider, a different nested type from the di
     * package component, and stores it as the LoggerResolver provider.
     */
    public ComponentWrapperFactory(BillingComponent.SettingsProvider dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ComponentWrapper get() {
        LoggerResolver dependency = dependencyProvider.get();
        return new ComponentWrapper(dependency);
    }

}
