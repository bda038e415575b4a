/*
 * Dagger factory that builds a new ApiImpl on every get(), passing the View2 that the injected
 * runtime-config provider returns at that moment.
 */
package ru.rustore.sdk.billingclient.api2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.presentation.View2;

public final class ApiServiceFactory implements Factory<ApiImpl> {
    public final Provider<View2> delegate;

    public ApiServiceFactory(BillingComponent.RuntimeConfigProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ApiImpl get() {
        return new ApiImpl(this.delegate.get());
    }
}
