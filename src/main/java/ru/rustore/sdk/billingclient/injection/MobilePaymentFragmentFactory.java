/*
 * Constructs MobilePaymentFragment for the dependency graph from its two constructor arguments.
 */
package ru.rustore.sdk.billingclient.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.animation2.CacheStore;

/**
 * Each get() resolves both providers and returns a new MobilePaymentFragment, never a cached one.
 */
public final class MobilePaymentFragmentFactory implements Factory<MobilePaymentFragment> {
    /**
     * Providers are held instead of instances, so resolution waits until get().
     */
    public final Provider<BaseViewModelProvider> firstProvider;
    public final Provider<CacheStore> secondProvider;

    public MobilePaymentFragmentFactory(Provider<BaseViewModelProvider> firstProvider, Provider<CacheStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public MobilePaymentFragment get() {
        // The argument order matches the fragment's constructor.
        return new MobilePaymentFragment(this.firstProvider.get(), this.secondProvider.get());
    }
}
