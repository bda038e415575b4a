/*
 * Builds a new ProductsNetworkClientImpl on every get(). It passes a freshly constructed
 * ProductsUrlPathProvider first, then the NetworkClient, DeviceParams, Cache and LoggerResolver
 * from the four providers, called in that order.
 */
package ru.rustore.sdk.billingclient.payment2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.device.DeviceParams;

public final class PaymentFactory implements Factory {

    public final Provider networkClientProvider;

    public final Provider deviceParamsProvider;

    /**
     * Supplies the a5.Cache used as the fourth constructor argument.
     */
    public final Provider cacheProvider;

    public final Provider loggerResolverProvider;

    /**
     * The last argument is a SettingsProvider kept as a raw Provider; its get() result is cast to
     * LoggerResolver.
     */
    public PaymentFactory(Provider networkClientProvider, Provider deviceParamsProvider, Provider cacheProvider, ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider loggerResolverProvider) {
        this.networkClientProvider = networkClientProvider;
        this.deviceParamsProvider = deviceParamsProvider;
        this.cacheProvider = cacheProvider;
        this.loggerResolverProvider = loggerResolverProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // ProductsUrlPathProvider is created here rather than injected, so each client gets its own instance.
        ProductsUrlPathProvider analytics = new ProductsUrlPathProvider();
        ru.rustore.sdk.billingclient.token2.NetworkClient networkClient = (ru.rustore.sdk.billingclient.token2.NetworkClient) this.networkClientProvider.get();
        DeviceParams deviceParams = (DeviceParams) this.deviceParamsProvider.get();
        ru.rustore.sdk.billingclient.a5.Cache cache = (ru.rustore.sdk.billingclient.a5.Cache) this.cacheProvider.get();
        ru.rustore.sdk.billingclient.logging.LoggerResolver loggerResolver = (ru.rustore.sdk.billingclient.logging.LoggerResolver) this.loggerResolverProvider.get();
        // The local named analytics holds the ProductsUrlPathProvider and goes first, matching the
        // constructor's parameter order.
        return new ProductsNetworkClientImpl(analytics, networkClient, deviceParams, cache, loggerResolver);
    }
}
