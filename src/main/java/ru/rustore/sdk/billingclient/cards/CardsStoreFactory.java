/*
 * Creates a new CardsStore on each get() call, handing it the ValueAccessor the injected provider
 * returns at that moment. Nothing is cached between calls.
 */
package ru.rustore.sdk.billingclient.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.card.ValueAccessor;

public final class CardsStoreFactory implements Factory {
    public final Provider<ValueAccessor> provider;

    public CardsStoreFactory(Provider<ValueAccessor> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new CardsStore(this.provider.get());
    }
}
