/*
 * Dagger factory that builds a new SessionValidator on every get() from two values read off
 * wiring2 BillingComponent providers.
 */
package ru.rustore.sdk.billingclient.token2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.callback.SuspendCallback;
import ru.rustore.sdk.billingclient.callback.Validator;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent;

public final class RepositoryFactory implements Factory {
    public final BillingComponent.HandlerProvider cacheProvider;
    public final BillingComponent.ServiceProvider callsProvider;

    public RepositoryFactory(BillingComponent.ServiceProvider callsProvider, BillingComponent.HandlerProvider cacheProvider) {
        this.callsProvider = callsProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Reads each provider's component field and calls its getter directly, bypassing the
        // provider's get(). The connectivity checker is checked first, and a null from either
        // getter throws NullPointerException.
        Validator calls = (Validator) Preconditions.checkNotNullFromComponent(this.callsProvider.component.getConnectivityChecker());
        SuspendCallback cache = (SuspendCallback) Preconditions.checkNotNullFromComponent(this.cacheProvider.component.getReachabilityProbe());
        return new SessionValidator(calls, cache);
    }
}
