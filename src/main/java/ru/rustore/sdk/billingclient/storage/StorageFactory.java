package ru.rustore.sdk.billingclient.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new PurchasesInteractorImpl on every get().
 */
public final class StorageFactory implements Factory {

    public final ru.rustore.sdk.billingclient.di2.BillingComponent.LoggerProvider moduleHolder;

    public final Provider dispatcherProvider;

    public StorageFactory(ru.rustore.sdk.billingclient.di2.BillingComponent.LoggerProvider moduleHolder, ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider dispatcherProvider) {
        this.moduleHolder = moduleHolder;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ru.rustore.sdk.billingclient.di2.BillingComponent.LoggerProvider loggerProvider = this.moduleHolder;
        // The payment API is read from the module directly. A null result throws here instead of
        // reaching PurchasesInteractorImpl.
        return new PurchasesInteractorImpl((ru.rustore.sdk.billingclient.payment.PaymentApi) Preconditions.checkNotNullFromComponent(loggerProvider.serviceLocator.getPaymentApi()), (ru.rustore.sdk.billingclient.logging.LoggerResolver) this.dispatcherProvider.get());
    }
}
