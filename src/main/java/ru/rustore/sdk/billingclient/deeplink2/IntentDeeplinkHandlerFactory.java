/*
 * A Dagger factory that builds a new IntentDeeplinkHandler on each get() from the Context held in
 * the context provider's component dependencies.
 */
package ru.rustore.sdk.billingclient.deeplink2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.di2.BillingComponent;

public final class IntentDeeplinkHandlerFactory implements Factory {
    public final BillingComponent.ContextProvider component;

    public IntentDeeplinkHandlerFactory(BillingComponent.ContextProvider contextProvider) {
        this.component = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // checkNotNullFromComponent throws if the component yields a null Context, so the handler
        // is never built with null.
        return new IntentDeeplinkHandler(Preconditions.checkNotNullFromComponent(this.component.componentDependencies.getContext()));
    }
}
