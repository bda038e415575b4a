/*
 * Factory that creates a new CallbackHolder on each get(); Holder.INSTANCE is one shared factory,
 * which AppComponent wraps in DoubleCheck to share one holder.
 */
package ru.rustore.sdk.billingclient.component2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.presentation.CallbackHolder;

@SuppressWarnings({"unused", "rawtypes"})
public final class FactoryHolder implements Factory {

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new CallbackHolder());
    }

    public abstract static class Holder {
        public static final FactoryHolder INSTANCE = new FactoryHolder();
    }
}
