package ru.rustore.sdk.billingclient.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Every get() builds a new PaymentSuccessFragment from fresh provider values. The primary provider must yield
 * a BaseViewModelProvider and the secondary a CacheStore, or the cast fails.
 */
public final class PaymentSuccessFragmentFactory implements Factory {
    public final Provider primaryProvider;
    public final Provider secondaryProvider;

    public PaymentSuccessFragmentFactory(Provider primaryProvider, Provider secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        return new PaymentSuccessFragment((BaseViewModelProvider) this.primaryProvider.get(), (CacheStore) this.secondaryProvider.get());
    }
}
