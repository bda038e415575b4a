/*
 * Dagger factory that creates a new CardSavingViewModel on every get() call from three providers:
 * a result listener, a session listener and a payment config.
 */
package ru.rustore.sdk.billingclient.a2;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardSavingViewModelFactory implements Factory {
    public final Provider a;
    public final Provider b;
    public final Provider c;

    /**
     * The first provider is a DelegateFactory, which Dagger uses to break dependency cycles; its
     * delegate must be set before get() runs.
     */
    public CardSavingViewModelFactory(DelegateFactory provider, Provider provider2, Provider provider3) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
    }

    @Override
    public final Object get() {
        return new CardSavingViewModel((ru.rustore.sdk.billingclient.listeners.ResultListener) this.a.get(), (ru.rustore.sdk.billingclient.session.Listener) this.b.get(), (ru.rustore.sdk.billingclient.checkout2.PaylibConfig) this.c.get());
    }
}
