/*
 * Dagger factory that builds a new PaymentMethodSelectorImpl from the LoggerResolver its one
 * provider supplies, each time get is called.
 */
package ru.rustore.sdk.billingclient.paymentmethod;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di2.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class WrapperFactory implements Factory {
    public final Provider sourceProvider;

    /**
     * The result is cast only in get, so a provider of another type fails there.
     */
    public WrapperFactory(BillingComponent.SettingsProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new PaymentMethodSelectorImpl((LoggerResolver) this.sourceProvider.get());
    }
}
