package ru.rustore.sdk.billingclient.wiring;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.animation2.CacheStore;

/**
 * Each get() resolves both providers and returns a new CachedViewModelFactory, never a cached one.
 */
public final class PairFactory implements Factory<CachedViewModelFactory> {
    public final Provider<BaseViewModelProvider> firstProvider;
    public final Provider<CacheStore> secondProvider;

    public PairFactory(Provider<BaseViewModelProvider> firstProvider, Provider<CacheStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public CachedViewModelFactory get() {
        return new CachedViewModelFactory(this.firstProvider.get(), this.secondProvider.get());
    }
}
