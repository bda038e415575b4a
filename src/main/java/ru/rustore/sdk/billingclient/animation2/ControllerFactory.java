/*
 * A Dagger factory that builds a new CacheStore on every get(), drawing a PaylibConfig from the
 * settings provider and a LoggerResolver from the logger-factory provider.
 */
package ru.rustore.sdk.billingclient.animation2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class ControllerFactory implements Factory {
    public final Provider repository;
    public final Provider mapper;

    public ControllerFactory(BillingComponent.SettingsProvider settingsProvider, BillingComponent.LoggerFactoryProvider mapWrapperProvider) {
        this.repository = settingsProvider;
        this.mapper = mapWrapperProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The field names don't match their contents: repository holds the settings provider and
        // mapper holds the logger provider. A provider that yields another type throws
        // ClassCastException here.
        return new CacheStore((PaylibConfig) this.repository.get(), (LoggerResolver) this.mapper.get());
    }
}
