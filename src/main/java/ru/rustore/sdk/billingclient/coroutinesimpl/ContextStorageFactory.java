package ru.rustore.sdk.billingclient.coroutinesimpl;

import dagger.internal.Factory;

public final class ContextStorageFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new DefaultCoroutineDispatchers();
    }

    /**
     * Lazy holder for one shared, stateless factory. ContextComponent wraps it in DoubleCheck, so
     * each component creates its dispatchers once.
     */
    public static abstract class InstanceHolder {
        public static final ContextStorageFactory instance = new ContextStorageFactory();
    }
}
