/*
 * Dagger factory that pairs the pinning config with the SSL settings to make a new SslConfig on
 * every get(). BillingComponent wraps it in DoubleCheck, so each component builds one SslConfig.
 */
package ru.rustore.sdk.billingclient.network2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.certificatepinning.PinningConfig;

public final class ServiceFactory implements Factory<SslConfig> {
    public final Provider<PinningConfig> sdkConfigProvider;
    public final Provider<SslSettings> hostProvider;

    public ServiceFactory(Provider<PinningConfig> sdkConfigProvider, Provider<SslSettings> hostProvider) {
        this.sdkConfigProvider = sdkConfigProvider;
        this.hostProvider = hostProvider;
    }

    @Override
    public final SslConfig get() {
        return new SslConfig(this.sdkConfigProvider.get(), this.hostProvider.get());
    }
}
