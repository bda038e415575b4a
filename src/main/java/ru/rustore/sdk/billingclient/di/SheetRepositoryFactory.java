/*
 * A Dagger factory with no inputs that returns a new sheet Repository on each get().
 */
package ru.rustore.sdk.billingclient.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.sheet.Repository;

public final class SheetRepositoryFactory implements Factory {

    /**
     * Holds the single shared factory instance, which is created when this holder class is first
     * used.
     */
    public abstract static class Singleton {
        public static final SheetRepositoryFactory instance = new SheetRepositoryFactory();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new Repository());
    }
}
