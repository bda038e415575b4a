/*
 * Dagger factory that builds a new ClientImpl on every get(), passing the View2 that the injected
 * runtime-config provider returns at that moment.
 */
package ru.rustore.sdk.billingclient.api2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.presentation.View2;

public final class ApiClientFactory implements Factory<ClientImpl> {
    public final Provider<View2> source;

    public ApiClientFactory(BillingComponent.RuntimeConfigProvider source) {
        this.source = source;
    }

    @Override
    public final ClientImpl get() {
        return new ClientImpl(this.source.get());
    }
}
