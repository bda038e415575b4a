package ru.rustore.sdk.billingclient.paymenterror;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Same shape as PaymentFragmentFactory, but builds PaymentErrorFragment: a new instance on each get(), with
 * both providers resolved in field order.
 */
public final class PaymentErrorFragmentFactory implements Factory {
    public final Provider<BaseViewModelProvider> clientProvider;
    public final Provider<CacheStore> configProvider;

    public PaymentErrorFragmentFactory(Provider<BaseViewModelProvider> provider, Provider<CacheStore> provider2) {
        this.clientProvider = provider;
        this.configProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        BaseViewModelProvider baseViewModelProvider = this.clientProvider.get();
        CacheStore cacheStore = this.configProvider.get();
        return new PaymentErrorFragment(baseViewModelProvider, cacheStore);
    }
}
