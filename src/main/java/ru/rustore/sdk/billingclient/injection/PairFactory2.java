package ru.rustore.sdk.billingclient.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.animation2.CacheStore;

/**
 * Each get() resolves both providers and returns a new ViewModelCacheFactory, never a cached one.
 */
public final class PairFactory2 implements Factory<ViewModelCacheFactory> {
    public final Provider<BaseViewModelProvider> firstProvider;
    public final Provider<CacheStore> secondProvider;

    public PairFactory2(Provider<BaseViewModelProvider> firstProvider, Provider<CacheStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ViewModelCacheFactory get() {
        return new ViewModelCacheFactory(this.firstProvider.get(), this.secondProvider.get());
    }
}
