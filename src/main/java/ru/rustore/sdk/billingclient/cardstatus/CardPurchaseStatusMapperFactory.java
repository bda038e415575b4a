/*
 * Stateless factory whose shared INSTANCE lives in InstanceHolder and is created when that holder
 * is first used. Each get() call still returns a new CardPurchaseStatusMapper.
 */
package ru.rustore.sdk.billingclient.cardstatus;

import dagger.internal.Factory;

public final class CardPurchaseStatusMapperFactory implements Factory {

    public abstract static class InstanceHolder {
        public static final CardPurchaseStatusMapperFactory INSTANCE = new CardPurchaseStatusMapperFactory();
    }

    @Override
    public final Object get() {
        return new CardPurchaseStatusMapper();
    }
}
