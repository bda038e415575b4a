/*
 * Builds a new InvoicePaymentHandler on every get() from seven dependencies. Each comes from one
 * stored provider through a single get() call and is cast from Object to its parameter type.
 * Providers are called in field order, clientProvider first and billingProvider last, so a failing
 * provider or cast stops the later calls. No null checks are applied here, and whatever a provider
 * returns is passed through.
 */
package ru.rustore.sdk.billingclient.payment;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoicePaymentHandlerFactory implements Factory {

    public final Provider clientProvider;

    /**
     * A DelegateFactory, so its delegate must be set before get() runs; it yields the
     * ResultListener.
     */
    public final Provider cacheProvider;

    /**
     * Holds the SettingsProvider; its result is used as the PaylibConfig.
     */
    public final Provider loggerProvider;

    public final Provider sessionProvider;

    /**
     * Holds the HostProvider; its result is cast to DispatcherProvider.
     */
    public final Provider tokenProvider;

    /**
     * Holds the PurchaseClientProvider; its result is cast to session.Listener.
     */
    public final Provider storeProvider;

    /**
     * Holds the PaymentMethodRepositoryProvider; its result is cast to callback2.Callback.
     */
    public final Provider billingProvider;

    public InvoicePaymentHandlerFactory(ru.rustore.sdk.billingclient.di.BillingComponent.ClientProvider clientProvider, DelegateFactory cacheProvider, ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider loggerProvider, Provider sessionProvider, ru.rustore.sdk.billingclient.di.BillingComponent.HostProvider tokenProvider, ru.rustore.sdk.billingclient.di.BillingComponent.PurchaseClientProvider storeProvider, ru.rustore.sdk.billingclient.di.BillingComponent.PaymentMethodRepositoryProvider billingProvider) {
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.storeProvider = storeProvider;
        this.billingProvider = billingProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ru.rustore.sdk.billingclient.purchases.PurchaseRepository purchaseRepository = (ru.rustore.sdk.billingclient.purchases.PurchaseRepository) this.clientProvider.get();
        ru.rustore.sdk.billingclient.listeners.ResultListener resultListener = (ru.rustore.sdk.billingclient.listeners.ResultListener) this.cacheProvider.get();
        ru.rustore.sdk.billingclient.checkout2.PaylibConfig paylibConfig = (ru.rustore.sdk.billingclient.checkout2.PaylibConfig) this.loggerProvider.get();
        ru.rustore.sdk.billingclient.paymentways.StateSource stateSource = (ru.rustore.sdk.billingclient.paymentways.StateSource) this.sessionProvider.get();
        ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider dispatcherProvider = (ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider) this.tokenProvider.get();
        ru.rustore.sdk.billingclient.session.Listener listener = (ru.rustore.sdk.billingclient.session.Listener) this.storeProvider.get();
        ru.rustore.sdk.billingclient.callback2.Callback callback = (ru.rustore.sdk.billingclient.callback2.Callback) this.billingProvider.get();
        return new InvoicePaymentHandler(purchaseRepository, resultListener, paylibConfig, stateSource, dispatcherProvider, listener, callback);
    }
}
