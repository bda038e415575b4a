/*
 * Dagger factory that builds a DeeplinkResultFragment from a view-model provider, a cache store
 * and a logger resolver. The constructor only stores the three providers, and all work happens in
 * get.
 */
package ru.rustore.sdk.billingclient.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class DeeplinkResultFragmentFactory implements Factory {

    public final Provider viewModelProviderSource;
    public final Provider cacheStoreSource;
    public final Provider loggerSource;

    /**
     * The first two providers are untyped. get casts their results to BaseViewModelProvider and
     * CacheStore, so a provider of another type fails only when get runs, with a
     * ClassCastException.
     */
    public DeeplinkResultFragmentFactory(Provider provider, Provider provider2, BillingComponent.LoggerFactoryProvider resultStoreProvider) {
        this.viewModelProviderSource = provider;
        this.cacheStoreSource = provider2;
        this.loggerSource = resultStoreProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each call resolves all three providers in argument order and creates a new
        // DeeplinkResultFragment.
        return new DeeplinkResultFragment((BaseViewModelProvider) this.viewModelProviderSource.get(), (CacheStore) this.cacheStoreSource.get(), (LoggerResolver) this.loggerSource.get());
    }
}
