/*
 * Builds a new PurchasesNetworkClient on every get(). It passes a freshly constructed
 * PurchasesUrlPathProvider first, followed by the NetworkClient, DeviceParams, Cache and
 * LoggerResolver returned by the four providers in that order.
 */
package ru.rustore.sdk.billingclient.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerFactory implements Factory {

    public final Provider clientProvider;

    public final Provider verifierProvider;

    /**
     * Supplies the a5.Cache passed as the fourth constructor argument.
     */
    public final Provider cryptoProvider;

    public final Provider dispatcherProvider;

    /**
     * The SettingsProvider argument is stored as a raw Provider; get() casts its result to
     * LoggerResolver.
     */
    public ManagerFactory(Provider clientProvider, Provider verifierProvider, Provider cryptoProvider, ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider dispatcherProvider) {
        this.clientProvider = clientProvider;
        this.verifierProvider = verifierProvider;
        this.cryptoProvider = cryptoProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // PurchasesUrlPathProvider is created here rather than injected, so no two clients share one.
        PurchasesUrlPathProvider receiptBuilder = new PurchasesUrlPathProvider();
        ru.rustore.sdk.billingclient.token2.NetworkClient networkClient = (ru.rustore.sdk.billingclient.token2.NetworkClient) this.clientProvider.get();
        ru.rustore.sdk.billingclient.device.DeviceParams deviceParams = (ru.rustore.sdk.billingclient.device.DeviceParams) this.verifierProvider.get();
        ru.rustore.sdk.billingclient.a5.Cache cache = (ru.rustore.sdk.billingclient.a5.Cache) this.cryptoProvider.get();
        ru.rustore.sdk.billingclient.logging.LoggerResolver loggerResolver = (ru.rustore.sdk.billingclient.logging.LoggerResolver) this.dispatcherProvider.get();
        // Each provider is called once per get(), so their own scoping decides whether separate
        // clients receive the same NetworkClient, DeviceParams, Cache or LoggerResolver.
        return new PurchasesNetworkClient(receiptBuilder, networkClient, deviceParams, cache, loggerResolver);
    }
}
