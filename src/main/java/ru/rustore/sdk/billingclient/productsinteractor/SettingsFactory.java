/*
 * Builds a new ProductsInteractorImpl on every get(), taking the Transformer from moduleHolder's
 * serviceLocator.getOrderApi() and the LoggerResolver from dispatcherProvider.
 */
package ru.rustore.sdk.billingclient.productsinteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory {

    /**
     * Never called through get(); only its serviceLocator field is read.
     */
    public final ru.rustore.sdk.billingclient.di2.BillingComponent.ExecutorProvider moduleHolder;

    public final Provider dispatcherProvider;

    public SettingsFactory(ru.rustore.sdk.billingclient.di2.BillingComponent.ExecutorProvider moduleHolder, ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider dispatcherProvider) {
        this.moduleHolder = moduleHolder;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ru.rustore.sdk.billingclient.di2.BillingComponent.ExecutorProvider executorProvider = this.moduleHolder;
        // The order API is null-checked first, so a null throws before dispatcherProvider.get() is
        // ever called.
        return new ProductsInteractorImpl((ru.rustore.sdk.billingclient.transform.Transformer) Preconditions.checkNotNullFromComponent(executorProvider.serviceLocator.getOrderApi()), (ru.rustore.sdk.billingclient.logging.LoggerResolver) this.dispatcherProvider.get());
    }
}
