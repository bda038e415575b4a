/*
 * Builds a new PaymentButtonFactory on every get(), passing the PaylibConfig from sessionProvider
 * and then the StateSource from catalogProvider.
 */
package ru.rustore.sdk.billingclient.invoicedetails2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairFactory implements Factory {

    public final Provider sessionProvider;

    public final Provider catalogProvider;

    public PairFactory(ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider sessionProvider, Provider catalogProvider) {
        this.sessionProvider = sessionProvider;
        this.catalogProvider = catalogProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Both results arrive as Object; a provider returning another type throws
        // ClassCastException here.
        return new PaymentButtonFactory((ru.rustore.sdk.billingclient.checkout2.PaylibConfig) this.sessionProvider.get(), (ru.rustore.sdk.billingclient.paymentways.StateSource) this.catalogProvider.get());
    }
}
