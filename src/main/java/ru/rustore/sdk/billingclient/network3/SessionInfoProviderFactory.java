package ru.rustore.sdk.billingclient.network3;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.network2.SslConfig;

/**
 * Wraps the current SslConfig in a new OkHttpClientModifier on each call. Whether that SslConfig is
 * shared depends on the provider passed in.
 */
public final class SessionInfoProviderFactory implements Factory {
    public final Provider<SslConfig> provider;

    public SessionInfoProviderFactory(Provider<SslConfig> provider) {
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        SslConfig sslConfig = (SslConfig) this.provider.get();
        return new OkHttpClientModifier(sslConfig);
    }
}
