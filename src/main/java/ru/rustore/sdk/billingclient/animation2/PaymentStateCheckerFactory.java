/*
 * A Dagger factory that builds a new PaymentStateChecker on each get() from seven injected
 * providers. It also takes the long-polling state manager, which it reads straight from the
 * processor provider's component dependencies.
 */
package ru.rustore.sdk.billingclient.animation2;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.purchases.OrderCleaner;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.services.ServiceClient;
import ru.rustore.sdk.billingclient.session.Listener;

public final class PaymentStateCheckerFactory implements Factory {

    public final Provider action;
    public final Provider callback;
    public final Provider client;
    public final Provider controller;
    /**
     * This is typed as the concrete ProcessorProvider because get() reads its dependencies field
     * instead of calling get() on it.
     */
    public final BillingComponent.ProcessorProvider navigation;
    public final Provider paymentManager;
    public final Provider settingsRef;
    public final Provider store;

    public PaymentStateCheckerFactory(BillingComponent.PurchaseClientProvider payProvider, BillingComponent.SettingsProvider payCompleterProvider, Provider configProvider, BillingComponent.ClientInfoProvider checkNetworkProvider, BillingComponent.RuntimeConfigProvider componentProvider, BillingComponent.ProcessorProvider refProvider, DelegateFactory trackerProvider, BillingComponent.LoggerFactoryProvider sessionProvider) {
        this.callback = payProvider;
        this.settingsRef = payCompleterProvider;
        this.action = configProvider;
        this.store = checkNetworkProvider;
        this.client = componentProvider;
        this.navigation = refProvider;
        // trackerProvider is a DelegateFactory, so calling get() on it fails until its delegate
        // has been set.
        this.controller = trackerProvider;
        this.paymentManager = sessionProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Arguments follow the constructor order: Listener from callback, PaylibConfig from
        // settingsRef, ServiceClient from action, OrderCleaner from store, View2 from client,
        // ResultListener from controller and LoggerResolver from paymentManager.
        // checkNotNullFromComponent throws if the component returns a null state manager.
        return new PaymentStateChecker((Listener) this.callback.get(), (PaylibConfig) this.settingsRef.get(), (ServiceClient) this.action.get(), (OrderCleaner) this.store.get(), (View2) this.client.get(), Preconditions.checkNotNullFromComponent(this.navigation.dependencies.getPaylibLongPollingStateManager()), (ResultListener) this.controller.get(), (LoggerResolver) this.paymentManager.get());
    }
}
