/*
 * A Dagger factory that builds a new Session on each get() from a View2 and a StateSource.
 */
package ru.rustore.sdk.billingclient.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.paymentways.StateSource;

public final class SessionFactory implements Factory {
    public final Provider source;
    public final Provider coroutines;

    public SessionFactory(BillingComponent.RuntimeConfigProvider scopeProvider, Provider authProvider) {
        this.source = scopeProvider;
        this.coroutines = authProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The field names don't match their contents: source holds the runtime-config provider
        // that supplies View2, and coroutines holds the provider that supplies StateSource.
        return new Session((View2) this.source.get(), (StateSource) this.coroutines.get());
    }
}
