package ru.rustore.sdk.billingclient.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gives the return-link builder: the module itself, which writes the link it later reads.
 */
public final class ReturnLinkBuilderFactory implements Factory {
    public final NetworkModule module;

    public ReturnLinkBuilderFactory(NetworkModule module, Provider settingsProvider) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(this.module);
    }
}
