/*
 * Dagger factory that hands CardsFragment the provider it builds its view model from and the
 * CacheStore that wraps its layout inflater.
 */
package ru.rustore.sdk.billingclient.cardselection;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Builds a new CardsFragment on each get(). The service provider is resolved before the cache
 * provider.
 */
public final class CardsFragmentFactory implements Factory<CardsFragment> {

    public final Provider<BaseViewModelProvider> serviceProvider;

    public final Provider<CacheStore> cacheProvider;

    public CardsFragmentFactory(Provider<BaseViewModelProvider> serviceProvider,
                              Provider<CacheStore> cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public CardsFragment get() {
        // Both providers are asked on every get, so whether fragments share one instance of each
        // depends on how those providers are bound.
        BaseViewModelProvider service = serviceProvider.get();
        CacheStore cache = cacheProvider.get();
        return new CardsFragment(service, cache);
    }

}
