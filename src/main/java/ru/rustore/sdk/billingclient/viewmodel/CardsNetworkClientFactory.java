package ru.rustore.sdk.billingclient.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.device.DeviceParams;
import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.token2.NetworkClient;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent;

public final class CardsNetworkClientFactory implements Factory {
    public final Provider settings;
    public final Provider api;
    public final Provider executor;
    public final Provider storage;

    public CardsNetworkClientFactory(Provider produceProvider, Provider metadataProvider, Provider supplierProvider, BillingComponent.SettingsProvider typeProvider) {
        this.api = produceProvider;
        this.storage = metadataProvider;
        this.executor = supplierProvider;
        this.settings = typeProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // A fresh Defaults is made for every CardsNetworkClientImpl, not injected. Fields don't follow
        // constructor names: api holds produceProvider, storage holds metadataProvider, executor
        // holds supplierProvider, settings holds typeProvider.
        return new CardsNetworkClientImpl(new Defaults(), (NetworkClient) this.api.get(), (DeviceParams) this.storage.get(), (Cache) this.executor.get(), (LoggerResolver) this.settings.get());
    }
}
