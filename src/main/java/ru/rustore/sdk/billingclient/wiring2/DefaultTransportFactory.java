package ru.rustore.sdk.billingclient.wiring2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.response.Converter;
import ru.rustore.sdk.billingclient.response.RequestConfig;

/**
 * Makes the component's transport from the network component's converter, with the default
 * settings (no settings: SSL checks on).
 */
public final class DefaultTransportFactory implements Factory {
    public final Provider converterProvider;

    public DefaultTransportFactory(Provider converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return ((Converter) this.converterProvider.get()).convert(new RequestConfig(null));
    }
}
