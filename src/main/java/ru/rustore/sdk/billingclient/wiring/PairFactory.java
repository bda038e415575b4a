/*
 * Dagger factory that pairs a BaseViewModelProvider with a CacheStore to construct a
 * PaymentWaysFragment.
 */
package ru.rustore.sdk.billingclient.wiring;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.animation2.CacheStore;

/**
 * Each get() resolves both providers and returns a new PaymentWaysFragment, never a cached one.
 */
public final class PairFactory implements Factory<PaymentWaysFragment> {
    public final Provider<BaseViewModelProvider> firstProvider;
    public final Provider<CacheStore> secondProvider;

    /**
     * Both providers are kept as given and are queried only inside get(), so constructing the
     * factory resolves nothing.
     */
    public PairFactory(Provider<BaseViewModelProvider> firstProvider, Provider<CacheStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public PaymentWaysFragment get() {
        return new PaymentWaysFragment(this.firstProvider.get(), this.secondProvider.get());
    }
}
