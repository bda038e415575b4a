/*
 * Dagger factory that builds a MobileWidgetHandler from providers supplied mostly by the di
 * BillingComponent, plus a DelegateFactory for the listener and a plain Provider for the state
 * source. Nothing is cached, so every dependency is fetched again per handler.
 */
package ru.rustore.sdk.billingclient.factories;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.paymentways.StateSource;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;

/**
 * Dagger factory that builds a new MobileWidgetHandler on every get(). Its six dependencies are
 * resolved in constructor order each time.
 */
public final class HandlerFactory implements Factory {
    public final Provider clock;
    public final Provider interactorProvider;
    public final Provider listenerProvider;
    public final Provider settingsProvider;
    public final Provider stateMachineProvider;
    public final Provider tokenProvider;

    /**
     * Fields are assigned by parameter name, not position. The last parameter, a
     * LoggerFactoryProvider, lands in clock, whose value get() casts to LoggerResolver.
     */
    public HandlerFactory(BillingComponent.ClientProvider interactorProvider, DelegateFactory listenerProvider, BillingComponent.SettingsProvider settingsProvider, Provider stateMachineProvider, BillingComponent.HostProvider tokenProvider, BillingComponent.LoggerFactoryProvider clock) {
        this.interactorProvider = interactorProvider;
        this.listenerProvider = listenerProvider;
        this.settingsProvider = settingsProvider;
        this.stateMachineProvider = stateMachineProvider;
        this.tokenProvider = tokenProvider;
        this.clock = clock;
    }

    /**
     * listenerProvider is a DelegateFactory, so its delegate must be set before this first runs,
     * or Dagger throws IllegalStateException. Its value must also implement ResultListener.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        PurchaseRepository interactor = (PurchaseRepository) this.interactorProvider.get();
        ResultListener listener = (ResultListener) this.listenerProvider.get();
        PaylibConfig settings = (PaylibConfig) this.settingsProvider.get();
        StateSource stateMachine = (StateSource) this.stateMachineProvider.get();
        DispatcherProvider token = (DispatcherProvider) this.tokenProvider.get();
        LoggerResolver clock = (LoggerResolver) this.clock.get();
        return new MobileWidgetHandler(interactor, listener, settings, stateMachine, token, clock);
    }
}
