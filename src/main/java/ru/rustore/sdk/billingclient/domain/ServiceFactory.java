/*
 * A Dagger Factory that assembles a PaymentSuccessViewModel from eight injected providers. The
 * constructor only stores the providers, and every dependency is resolved inside get on each call,
 * so any reuse or scoping comes from the providers themselves. One argument is a Dagger
 * DelegateFactory, whose delegate is assigned after construction and must be set before get is
 * first called.
 */
package ru.rustore.sdk.billingclient.domain;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.session.SessionFactory;
import ru.rustore.sdk.billingclient.session.ClientProvider;
import ru.rustore.sdk.billingclient.session.Listener;

/**
 * The fields are typed as raw Provider, so type agreement is checked only by the casts in get, at
 * run time.
 */
public final class ServiceFactory implements Factory {
    public final Provider balanceProvider;
    public final Provider cacheProvider;
    public final Provider configProvider;
    public final Provider logProvider;
    public final Provider paymentProvider;
    public final Provider purchaseProvider;
    public final Provider repositoryProvider;
    public final Provider sessionProvider;

    /**
     * What each field supplies is set by parameter type, not by field name: repositoryProvider
     * gives the analytics Listener, sessionProvider gives DispatcherProvider, balanceProvider gives
     * PurchaseRepository, paymentProvider gives ResultListener, configProvider gives EventSource, logProvider gives PaylibConfig,
     * cacheProvider gives ClientProvider, purchaseProvider gives View2.
     */
    public ServiceFactory(BillingComponent.PurchaseClientProvider repositoryProvider, BillingComponent.HostProvider sessionProvider,
            BillingComponent.ClientProvider balanceProvider, BillingComponent.StateMachineProvider configProvider,
            DelegateFactory paymentProvider, BillingComponent.SettingsProvider logProvider, SessionFactory cacheProvider,
            BillingComponent.RuntimeConfigProvider purchaseProvider) {
        // Each parameter is stored as given; nothing is invoked here, so no provider is queried
        // before get.
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.balanceProvider = balanceProvider;
        this.configProvider = configProvider;
        this.paymentProvider = paymentProvider;
        this.logProvider = logProvider;
        this.cacheProvider = cacheProvider;
        this.purchaseProvider = purchaseProvider;
    }

    /**
     * paymentProvider (ResultListener) is passed fourth and configProvider (EventSource) fifth,
     * the reverse of their order in the constructor parameters; pairing a provider with the wrong
     * cast would throw a ClassCastException.
     */
    @Override
    public final Object get() {
        // Builds a new PaymentSuccessViewModel on each call. The casts follow the mapping above.
        return new PaymentSuccessViewModel((Listener) this.repositoryProvider.get(), (DispatcherProvider) this.sessionProvider.get(),
                (PurchaseRepository) this.balanceProvider.get(), (ResultListener) this.paymentProvider.get(),
                (EventSource) this.configProvider.get(), (PaylibConfig) this.logProvider.get(),
                (ClientProvider) this.cacheProvider.get(), (View2) this.purchaseProvider.get());
    }
}
