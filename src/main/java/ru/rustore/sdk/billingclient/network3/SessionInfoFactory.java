package ru.rustore.sdk.billingclient.network3;

import dagger.internal.Factory;

/**
 * Builds a new HttpClientFactory on each get(), wrapping a fresh HttpClientModifier from the
 * nested factory.
 */
public final class SessionInfoFactory implements Factory {
    public final SessionInfoProviderFactory factory;

    public SessionInfoFactory(SessionInfoProviderFactory sessionInfoProviderFactory) {
        this.factory = sessionInfoProviderFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        HttpClientModifier httpClientModifier = (HttpClientModifier) this.factory.get();
        return new HttpClientFactory(httpClientModifier);
    }
}
