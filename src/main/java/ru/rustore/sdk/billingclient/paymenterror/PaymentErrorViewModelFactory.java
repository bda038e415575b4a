/*
 * Dagger factory that builds a new PaymentErrorViewModel on each get() from six providers. The
 * constructor stores component providers, a DelegateFactory and a SessionFactory in fields typed
 * by what each supplies. get() resolves them in field order and passes the results to the view
 * model in that same order, caching nothing between calls.
 */
package ru.rustore.sdk.billingclient.paymenterror;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.session.SessionFactory;
import ru.rustore.sdk.billingclient.session.ClientProvider;
import ru.rustore.sdk.billingclient.session.Listener;

public final class PaymentErrorViewModelFactory implements Factory {
    public final Provider<Listener> listenerProvider;
    public final Provider<EventSource> eventSourceProvider;
    public final Provider<ResultListener> resultListenerProvider;
    public final Provider<ClientProvider> clientFactory;
    public final Provider<PaylibConfig> configProvider;
    public final Provider<View2> viewProvider;

    public PaymentErrorViewModelFactory(BillingComponent.PurchaseClientProvider provider, BillingComponent.StateMachineProvider provider2, DelegateFactory delegateFactory, SessionFactory delegateFactory2, BillingComponent.SettingsProvider provider3, BillingComponent.RuntimeConfigProvider provider4) {
        this.listenerProvider = provider;
        this.eventSourceProvider = provider2;
        // The DelegateFactory's get() works only after the graph has set its delegate, so building
        // a view model before wiring finishes fails at that call.
        this.resultListenerProvider = delegateFactory;
        // This SessionFactory comes from the session package, not network3, and yields the
        // ClientProvider.
        this.clientFactory = delegateFactory2;
        this.configProvider = provider3;
        this.viewProvider = provider4;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Listener listener = this.listenerProvider.get();
        EventSource eventSource = this.eventSourceProvider.get();
        ResultListener resultListener = this.resultListenerProvider.get();
        ClientProvider clientProvider = (ClientProvider) this.clientFactory.get();
        PaylibConfig paylibConfig = (PaylibConfig) this.configProvider.get();
        View2 view2 = this.viewProvider.get();
        // Argument order matches field order; changing one without the other would pass values
        // into the wrong parameters.
        return new PaymentErrorViewModel(listener, eventSource, resultListener, clientProvider, paylibConfig, view2);
    }
}
