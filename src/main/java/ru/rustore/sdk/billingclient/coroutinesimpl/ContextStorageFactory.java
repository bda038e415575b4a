/*
 * Dagger factory whose get() builds a new DefaultDispatcherProvider on every call, with no
 * caching.
 */
package ru.rustore.sdk.billingclient.coroutinesimpl;

import dagger.internal.Factory;

import ru.rustore.sdk.billingclient.dispatchers.DefaultDispatcherProvider;

public final class ContextStorageFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new DefaultDispatcherProvider();
    }

    public static abstract class InstanceHolder {
        /**
         * The shared factory instance; ContextComponent wraps it in DoubleCheck so that each
         * component keeps one provider.
         */
        public static final ContextStorageFactory instance = new ContextStorageFactory();
    }
}
