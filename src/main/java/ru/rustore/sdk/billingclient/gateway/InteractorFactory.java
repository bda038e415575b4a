package ru.rustore.sdk.billingclient.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.transport.Transport;

/**
 * Each get() returns a new Interactor; GatewayFactory calls it once per InvoiceNetworkClient built.
 */
public final class InteractorFactory implements Factory {
    public final Provider transportProvider;
    public final Provider markerProvider;

    public InteractorFactory(Provider transportProvider, Provider markerProvider) {
        this.transportProvider = transportProvider;
        this.markerProvider = markerProvider;
    }

    @Override
    public final Object get() {
        // markerProvider must supply the Cache, or the cast throws ClassCastException.
        Interactor interactor = new Interactor(
                (Transport) this.transportProvider.get(),
                (Cache) this.markerProvider.get()
        );
        return interactor;
    }
}
