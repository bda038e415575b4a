package ru.rustore.sdk.billingclient.network3;

import dagger.internal.Factory;

/**
 * Builds a new OkHttpClientFactory on each get(), wrapping a fresh OkHttpClientModifier from the
 * nested factory.
 */
public final class SessionInfoFactory implements Factory {
    public final SessionInfoProviderFactory factory;

    public SessionInfoFactory(SessionInfoProviderFactory sessionInfoProviderFactory) {
        this.factory = sessionInfoProviderFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        OkHttpClientModifier httpClientModifier = (OkHttpClientModifier) this.factory.get();
        return new OkHttpClientFactory(httpClientModifier);
    }
}
