/*
 * Dagger factory that resolves its two providers only inside get(), never in the constructor.
 */
package ru.rustore.sdk.billingclient.loading;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LoadingFragment on every get(), from a BaseViewModelProvider and a CacheStore.
 */
public final class LoadingFragmentFactory implements Factory {

    /**
     * Its value is cast to BaseViewModelProvider.
     */
    public final Provider clientProvider;

    /**
     * Its value is cast to CacheStore.
     */
    public final Provider loggerProvider;

    public LoadingFragmentFactory(Provider clientProvider, Provider loggerProvider) {
        this.clientProvider = clientProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Either cast throws ClassCastException when a provider yields another type.
        return new LoadingFragment((ru.rustore.sdk.billingclient.di.BaseViewModelProvider) this.clientProvider.get(), (ru.rustore.sdk.billingclient.animation2.CacheStore) this.loggerProvider.get());
    }
}
