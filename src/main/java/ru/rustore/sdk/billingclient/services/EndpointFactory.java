/*
 * Dagger factory that builds a new GetPurchaseInfoModelImpl from a binding holder and a request
 * wrapper, calling both factories on every get(). Their results are cast to ServiceBindingHolder
 * and GmarktRequestWrapper, so any other runtime type makes get() throw ClassCastException.
 */
package ru.rustore.sdk.billingclient.services;

import dagger.internal.Factory;

import ru.rustore.sdk.billingclient.bindings.ModuleBindingFactory;
import ru.rustore.sdk.billingclient.bindings.ServiceBindingHolder;
import ru.rustore.sdk.billingclient.gmark.GmarktRequestWrapper;
import ru.rustore.sdk.billingclient.gmark.GatewayFactory;

public final class EndpointFactory implements Factory<GetPurchaseInfoModelImpl> {
    public final ModuleBindingFactory retrofit;
    public final GatewayFactory policy;

    public EndpointFactory(ModuleBindingFactory retrofit, GatewayFactory policy) {
        this.retrofit = retrofit;
        this.policy = policy;
    }

    @Override
    public final GetPurchaseInfoModelImpl get() {
        return new GetPurchaseInfoModelImpl((ServiceBindingHolder) this.retrofit.get(), (GmarktRequestWrapper) this.policy.get());
    }
}
