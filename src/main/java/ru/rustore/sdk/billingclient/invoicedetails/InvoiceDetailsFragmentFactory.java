/*
 * Dagger factory that stores three providers and resolves them only inside get(), passing their
 * values to the InvoiceDetailsFragment constructor.
 */
package ru.rustore.sdk.billingclient.invoicedetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class InvoiceDetailsFragmentFactory implements Factory {
    /**
     * sessionProvider supplies the BaseViewModelProvider and storeProvider the CacheStore, which
     * the fragment uses for its view model and its inflater.
     */
    public final Provider sessionProvider;
    public final Provider storeProvider;
    public final Provider loggerProvider;

    /**
     * The logger source is typed as BillingComponent.LoggerFactoryProvider here but is kept in a
     * plain Provider field, like the other two.
     */
    public InvoiceDetailsFragmentFactory(Provider sessionProvider, Provider storeProvider, BillingComponent.LoggerFactoryProvider loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a new InvoiceDetailsFragment. The providers must yield
        // BaseViewModelProvider, CacheStore and LoggerResolver in that order, or the casts throw.
        return new InvoiceDetailsFragment((BaseViewModelProvider) this.sessionProvider.get(), (CacheStore) this.storeProvider.get(), (LoggerResolver) this.loggerProvider.get());
    }
}
