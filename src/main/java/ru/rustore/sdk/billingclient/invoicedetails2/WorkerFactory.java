/*
 * Builds a new InvoiceDetailsReducer on every get(), using the PaylibConfig that
 * repositoryProvider returns.
 */
package ru.rustore.sdk.billingclient.invoicedetails2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerFactory implements Factory {

    public final Provider repositoryProvider;

    /**
     * The SettingsProvider is stored as a raw Provider, so get() must cast its Object result to
     * PaylibConfig.
     */
    public WorkerFactory(ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new InvoiceDetailsReducer((ru.rustore.sdk.billingclient.checkout2.PaylibConfig) this.repositoryProvider.get());
    }
}
