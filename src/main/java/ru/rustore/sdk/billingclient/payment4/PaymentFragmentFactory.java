package ru.rustore.sdk.billingclient.payment4;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Dagger factory that builds a new PaymentFragment on every get(). It caches nothing, so any single
 * shared instance has to come from a wrapper such as DoubleCheck.
 */
public final class PaymentFragmentFactory implements Factory {
    public final Provider<BaseViewModelProvider> clientProvider;
    public final Provider<CacheStore> configProvider;

    public PaymentFragmentFactory(Provider<BaseViewModelProvider> provider, Provider<CacheStore> provider2) {
        this.clientProvider = provider;
        this.configProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        BaseViewModelProvider baseViewModelProvider = (BaseViewModelProvider) this.clientProvider.get();
        CacheStore cacheStore = (CacheStore) this.configProvider.get();
        return new PaymentFragment(baseViewModelProvider, cacheStore);
    }
}
