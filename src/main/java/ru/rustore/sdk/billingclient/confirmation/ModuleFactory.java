package ru.rustore.sdk.billingclient.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Both dependencies are pulled on each get(), so every call yields a new ModuleImpl. Nothing is
 * cached.
 */
public final class ModuleFactory implements Factory<ModuleImpl> {
    public final Provider<BaseViewModelProvider> client;
    public final Provider<CacheStore> sdkConfigProvider;

    public ModuleFactory(Provider<BaseViewModelProvider> client, Provider<CacheStore> sdkConfigProvider) {
        this.client = client;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    @Override
    public final ModuleImpl get() {
        return new ModuleImpl(this.client.get(), this.sdkConfigProvider.get());
    }
}
