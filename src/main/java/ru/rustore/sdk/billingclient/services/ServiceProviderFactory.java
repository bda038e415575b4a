/*
 * Dagger factory that builds a new CreatePurchaseModelImpl on every get() from a ServiceBinding
 * and a GmarktRequestWrapper.
 */
package ru.rustore.sdk.billingclient.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.bindings.BindingFactory;
import ru.rustore.sdk.billingclient.bindings.ServiceBinding;
import ru.rustore.sdk.billingclient.gmark.GmarktRequestWrapper;
import ru.rustore.sdk.billingclient.gmark.GatewayFactory;

public final class ServiceProviderFactory implements Factory<CreatePurchaseModelImpl> {
    public final BindingFactory requestFactory;
    /**
     * Typed as Provider even though the constructor receives a GatewayFactory, since only get() is
     * needed. Its value is passed on without a cast.
     */
    public final Provider<GmarktRequestWrapper> retryPolicy;

    public ServiceProviderFactory(BindingFactory requestFactory, GatewayFactory retryPolicy) {
        this.requestFactory = requestFactory;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public final CreatePurchaseModelImpl get() {
        // The binding result is cast to ServiceBinding, so any other runtime type throws
        // ClassCastException here.
        return new CreatePurchaseModelImpl((ServiceBinding) this.requestFactory.get(), this.retryPolicy.get());
    }
}
