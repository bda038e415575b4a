/*
 * A Dagger factory that builds a new NativeViewModelProvider on each get(), passing it the map
 * produced by a MapProviderFactory and a LoggerResolver.
 */
package ru.rustore.sdk.billingclient.di;

import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class NativeViewModelProviderFactory implements Factory {
    public final Provider entryProvider;
    public final Provider mapProvider;

    public NativeViewModelProviderFactory(MapProviderFactory mapProviderFactory, BillingComponent.LoggerFactoryProvider entryProviderFactory) {
        this.mapProvider = mapProviderFactory;
        this.entryProvider = entryProviderFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The map is taken from mapProvider on every call. Despite its name, entryProvider
        // supplies the LoggerResolver.
        return new NativeViewModelProvider((Map) this.mapProvider.get(), (LoggerResolver) this.entryProvider.get());
    }
}
