/*
 * Creates a fresh PaymentWaysSelectionStore on each get(), passing it the Listener the provider
 * returns at that call.
 */
package ru.rustore.sdk.billingclient.paymentways;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.di.BillingComponent;

public final class DataSourceFactory implements Factory<PaymentWaysSelectionStore> {

    public final Provider<Listener> dataSourceProvider;

    /**
     * Accepts only the component's purchase client provider but keeps it under the plain Provider
     * type.
     */
    public DataSourceFactory(BillingComponent.PurchaseClientProvider dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public PaymentWaysSelectionStore get() {
        return new PaymentWaysSelectionStore(
                dataSourceProvider.get()
        );
    }

}
