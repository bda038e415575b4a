package ru.rustore.sdk.billingclient.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gives the return-link parser: the same module that builds the link.
 */
public final class ReturnLinkParserFactory implements Factory {
    public final NetworkModule module;

    public ReturnLinkParserFactory(NetworkModule module, Provider settingsProvider) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(this.module);
    }
}
