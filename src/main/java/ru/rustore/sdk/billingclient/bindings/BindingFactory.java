/*
 * Dagger factory for ServiceBindingImpl that takes an ApiImpl, a PaymentApi, an Analytics and a
 * LoggerResolver from four providers and passes them to the constructor in field order. Nothing is
 * cached: each get() resolves every provider again and builds a fresh binding.
 */
package ru.rustore.sdk.billingclient.bindings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.api2.ApiImpl;
import ru.rustore.sdk.billingclient.di.BillingComponent.AnalyticsProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerFactoryProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.purchase2.Analytics;
import ru.rustore.sdk.billingclient.payment.PaymentApi;

public final class BindingFactory implements Factory<ServiceBindingImpl> {
    /**
     * Supplies the ApiImpl for the first constructor slot. Unlike the other three, it is accepted
     * as a plain Provider and not as a component-backed type.
     */
    public final Provider<ApiImpl> firstProvider;
    public final Provider<PaymentApi> secondProvider;
    public final Provider<Analytics> thirdProvider;
    public final Provider<LoggerResolver> fourthProvider;

    /**
     * The second, third and fourth arguments are component-backed providers that yield PaymentApi,
     * Analytics and LoggerResolver, in that order. Reordering them changes which dependency
     * reaches each constructor slot.
     */
    public BindingFactory(
            Provider<ApiImpl> firstProvider,
            LoggerProvider secondProvider,
            AnalyticsProvider thirdProvider,
            LoggerFactoryProvider fourthProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public ServiceBindingImpl get() {
        // The providers are queried left to right. Any work or exception in an earlier provider
        // happens before the later ones are asked.
        return new ServiceBindingImpl(
                this.firstProvider.get(),
                this.secondProvider.get(),
                this.thirdProvider.get(),
                this.fourthProvider.get()
        );
    }
}
