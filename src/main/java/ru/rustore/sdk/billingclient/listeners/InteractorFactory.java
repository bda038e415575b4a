package ru.rustore.sdk.billingclient.listeners;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.factory.RequestFactory;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.purchase2.Analytics;
import ru.rustore.sdk.billingclient.sheet.Repository;

/**
 * Dagger factory that builds a new PaymentRouter on every get(). Instances are shared only if
 * a caching provider wraps this factory.
 */
public final class InteractorFactory implements Factory {
    public final Provider balanceProvider;
    public final Provider interactorProvider;
    /**
     * Held directly rather than as a Provider, so every PaymentRouter built here receives this
     * same RequestFactory.
     */
    public final RequestFactory clock;
    public final Provider sessionProvider;
    public final Provider settingsProvider;

    public InteractorFactory(Provider interactorProvider, BillingComponent.PurchaseAnalyticsProvider balanceProvider, BillingComponent.RuntimeConfigProvider sessionProvider, RequestFactory clock, BillingComponent.LoggerFactoryProvider settingsProvider) {
        this.interactorProvider = interactorProvider;
        this.balanceProvider = balanceProvider;
        this.sessionProvider = sessionProvider;
        this.clock = clock;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The casts are unchecked. A provider bound to the wrong type fails with
        // ClassCastException here at get(), not when the factory is built.
        Repository interactor = (Repository) this.interactorProvider.get();
        Analytics balance = (Analytics) this.balanceProvider.get();
        View2 session = (View2) this.sessionProvider.get();
        RequestFactory clock = this.clock;
        LoggerResolver settings = (LoggerResolver) this.settingsProvider.get();
        return new PaymentRouter(interactor, balance, session, clock, settings);
    }
}
