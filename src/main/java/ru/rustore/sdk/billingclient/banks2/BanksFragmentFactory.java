package ru.rustore.sdk.billingclient.banks2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Builds a new BanksFragment on each get(). Both providers are asked in order: the host first,
 * then the cache.
 */
public final class BanksFragmentFactory implements Factory<BanksFragment> {

    public final Provider<BaseViewModelProvider> hostProvider;

    public final Provider<CacheStore> cacheProvider;

    public BanksFragmentFactory(Provider<BaseViewModelProvider> hostProvider, Provider<CacheStore> cacheProvider) {
        this.hostProvider = hostProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public BanksFragment get() {
        BaseViewModelProvider host = hostProvider.get();
        CacheStore cache = cacheProvider.get();
        return new BanksFragment(host, cache);
    }

}
