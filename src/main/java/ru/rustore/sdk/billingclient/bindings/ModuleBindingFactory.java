/*
 * Dagger factory for ModuleBindingImpl that combines the ApiClientFactory result, the component's
 * PaymentApi, the analytics provider's value and a LoggerResolver. Each get() resolves all four
 * again and builds a fresh instance.
 */
package ru.rustore.sdk.billingclient.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.api2.ApiClientFactory;
import ru.rustore.sdk.billingclient.di.BillingComponent.AnalyticsProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerFactoryProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class ModuleBindingFactory implements Factory<ModuleBindingImpl> {
    public final ApiClientFactory moduleProvider;
    public final LoggerProvider configBinding;
    public final AnalyticsProvider storageBinding;
    /**
     * Stored as a plain Provider of LoggerResolver, while the constructor accepts the component's
     * LoggerFactoryProvider.
     */
    public final Provider<LoggerResolver> contextProvider;

    public ModuleBindingFactory(
            ApiClientFactory moduleProvider,
            LoggerProvider configBinding,
            AnalyticsProvider storageBinding,
            LoggerFactoryProvider contextProvider
    ) {
        this.moduleProvider = moduleProvider;
        this.configBinding = configBinding;
        this.storageBinding = storageBinding;
        this.contextProvider = contextProvider;
    }

    @Override
    public ModuleBindingImpl get() {
        // The second argument does not call configBinding.get(). It reads getPaymentApi() straight
        // from that provider's serviceLocator, and Dagger's checkNotNullFromComponent throws a
        // NullPointerException if the result is null, so construction fails at once instead of
        // storing a null dependency.
        return new ModuleBindingImpl(
                this.moduleProvider.get(),
                Preconditions.checkNotNullFromComponent(this.configBinding.serviceLocator.getPaymentApi()),
                this.storageBinding.get(),
                this.contextProvider.get()
        );
    }
}
