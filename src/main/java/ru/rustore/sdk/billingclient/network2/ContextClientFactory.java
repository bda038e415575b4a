/*
 * Dagger factory that builds a new ResourceContext on every get() from the Android Context and the
 * checkout value. It reads both from the fields of BillingComponent's nested providers rather than
 * calling their get(), so it needs the concrete provider types. A null from either source throws
 * NullPointerException.
 */
package ru.rustore.sdk.billingclient.network2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.network.BillingComponent;

public final class ContextClientFactory implements Factory<ResourceContext> {
    public final BillingComponent.ContextProvider contextSource;
    public final BillingComponent.ConfigProvider configSource;

    public ContextClientFactory(BillingComponent.ContextProvider contextSource,
                                BillingComponent.ConfigProvider configSource) {
        this.contextSource = contextSource;
        this.configSource = configSource;
    }

    @Override
    public final ResourceContext get() {
        return new ResourceContext(
                Preconditions.checkNotNullFromComponent(contextSource.dependencies.getContext()),
                Preconditions.checkNotNullFromComponent(configSource.appDependencies.getCheckout()));
    }
}
