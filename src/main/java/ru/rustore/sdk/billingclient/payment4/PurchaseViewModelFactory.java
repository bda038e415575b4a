/*
 * Dagger factory that builds a new PurchaseViewModel on each get() from eleven providers. The
 * constructor stores the injected component providers, DelegateFactory, SessionFactory and
 * PaymentStateCheckerFactory in fields typed by what each supplies. get() resolves the fields one
 * by one in field order and passes the results to the view model constructor in that same order.
 * Nothing is cached here, so each view model gets whatever its providers hand out at that moment.
 */
package ru.rustore.sdk.billingclient.payment4;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.PaymentStateChecker;
import ru.rustore.sdk.billingclient.animation2.PaymentStateCheckerFactory;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.navigation.ErrorRouter;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.purchases.OrderCleaner;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.result2.DeviceAuthenticator;
import ru.rustore.sdk.billingclient.result2.DeviceAuthenticatorFactory;
import ru.rustore.sdk.billingclient.session.SessionFactory;
import ru.rustore.sdk.billingclient.session.ClientProvider;
import ru.rustore.sdk.billingclient.session.Listener;

public final class PurchaseViewModelFactory implements Factory {
    /**
     * Each field holds a provider rather than a value, so resolution is deferred until get() and
     * repeated on every call.
     */
    public final Provider<Listener> repositoryProvider;
    public final Provider<DeviceAuthenticator> settingsProvider;
    public final Provider<PurchaseRepository> storageProvider;
    public final Provider<OrderCleaner> cacheProvider;
    public final Provider<EventSource> authProvider;
    public final Provider<ResultListener> sessionProvider;
    public final Provider<PaylibConfig> handlerProvider;
    public final Provider<ClientProvider> mapperProvider;
    public final Provider<PaymentStateChecker> paymentProvider;
    public final Provider<ErrorRouter> resourceProvider;
    public final Provider<View2> contextProvider;

    /**
     * Parameter types are narrower than the fields. sessionProvider is filled by a DelegateFactory
     * and supplies the ResultListener, and mapperProvider is filled by SessionFactory and supplies
     * the ClientProvider. Go by the generic types, not the field names.
     */
    public PurchaseViewModelFactory(BillingComponent.PurchaseClientProvider provider, DeviceAuthenticatorFactory provider2, BillingComponent.ClientProvider provider3, BillingComponent.ClientInfoProvider provider4, BillingComponent.StateMachineProvider provider5, DelegateFactory delegateFactory, BillingComponent.SettingsProvider provider6, SessionFactory delegateFactory2, PaymentStateCheckerFactory serviceFactory, Provider provider7, BillingComponent.RuntimeConfigProvider provider8) {
        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.storageProvider = provider3;
        this.cacheProvider = provider4;
        this.authProvider = provider5;
        // A DelegateFactory can be wired before its target exists; its get() works only after the
        // graph has set the delegate.
        this.sessionProvider = delegateFactory;
        this.handlerProvider = provider6;
        this.mapperProvider = delegateFactory2;
        this.paymentProvider = serviceFactory;
        // provider7 is a raw Provider, so its ErrorRouter type is not checked until the cast in
        // get().
        this.resourceProvider = provider7;
        this.contextProvider = provider8;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // If a provider is unscoped, each view model built here receives its own instance from it.
        Listener listener = (Listener) this.repositoryProvider.get();
        DeviceAuthenticator settings = (DeviceAuthenticator) this.settingsProvider.get();
        PurchaseRepository purchaseRepository = (PurchaseRepository) this.storageProvider.get();
        OrderCleaner orderCleaner = (OrderCleaner) this.cacheProvider.get();
        EventSource eventSource = (EventSource) this.authProvider.get();
        // Resolving the DelegateFactory fails if the graph has not yet set its delegate.
        ResultListener resultListener = (ResultListener) this.sessionProvider.get();
        PaylibConfig paylibConfig = (PaylibConfig) this.handlerProvider.get();
        ClientProvider clientProvider = (ClientProvider) this.mapperProvider.get();
        PaymentStateChecker paymentStateChecker = (PaymentStateChecker) this.paymentProvider.get();
        // The raw provider's result is cast here, and a value of another type raises
        // ClassCastException.
        ErrorRouter errorRouter = (ErrorRouter) this.resourceProvider.get();
        View2 view2 = (View2) this.contextProvider.get();
        // Arguments follow field order, so reordering the constructor parameters requires changing
        // both the resolution list and this call together.
        return new PurchaseViewModel(listener, settings, purchaseRepository, orderCleaner, eventSource, resultListener, paylibConfig, clientProvider, paymentStateChecker, errorRouter, view2);
    }
}
