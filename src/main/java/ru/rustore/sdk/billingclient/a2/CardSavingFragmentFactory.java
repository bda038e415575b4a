/*
 * Dagger factory that builds a new CardSavingFragment on every get() call, taking its two
 * dependencies from the providers given at construction.
 */
package ru.rustore.sdk.billingclient.a2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardSavingFragmentFactory implements Factory {
    public final Provider a;
    public final Provider b;

    public CardSavingFragmentFactory(Provider provider, Provider provider2) {
        this.a = provider;
        this.b = provider2;
    }

    @Override
    public final Object get() {
        // Each cast assumes its provider yields the matching type; otherwise get() throws
        // ClassCastException.
        return new CardSavingFragment((ru.rustore.sdk.billingclient.di.BaseViewModelProvider) this.a.get(), (ru.rustore.sdk.billingclient.animation2.CacheStore) this.b.get());
    }
}
