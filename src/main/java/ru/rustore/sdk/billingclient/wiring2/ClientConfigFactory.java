/*
 * Supplies a new CacheImpl on each get(); the static InstanceHolder lets components share this
 * stateless factory, and BillingComponent caches its output per component with DoubleCheck.
 */
package ru.rustore.sdk.billingclient.wiring2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.cache.CacheImpl;

public final class ClientConfigFactory implements Factory {
    @Override
    public final Object get() {
        Cache instance = (Cache) Preconditions.checkNotNullFromProvides(new CacheImpl());
        return instance;
    }

    // Holds the single shared factory instance.
    public static abstract class InstanceHolder {
        public static final ClientConfigFactory instance = new ClientConfigFactory();
    }
}
