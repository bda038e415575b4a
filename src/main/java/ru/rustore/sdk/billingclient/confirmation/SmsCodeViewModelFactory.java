/*
 * Dagger factory that assembles an SmsCodeViewModel from six injected sources plus a new
 * SmsCodeValidator. Five inputs come through Provider fields and are resolved again on every
 * get(). The payment facade is read directly from the component holder instead. So each call
 * yields a new view model, and how often its inputs are shared depends on the scoping of each
 * provider.
 */
package ru.rustore.sdk.billingclient.confirmation;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.listeners.ResultListener;

public final class SmsCodeViewModelFactory implements Factory<SmsCodeViewModel> {
    public final Provider<Context> contextSource;
    public final Provider<EventSource> configProvider;
    public final Provider<ResultListener> bindingsFactory;
    /**
     * Kept as the concrete provider type rather than Provider because get() reads its
     * componentHolder field directly instead of calling get() on it.
     */
    public final BillingComponent.PaymentFacadeProvider configModule;
    public final Provider<Listener> source;
    public final Provider<PaylibConfig> clientProvider;

    /**
     * bindingsFactory arrives as a DelegateFactory, and Dagger sets its target after construction.
     * Calling get() on this factory before that delegate is set makes DelegateFactory throw
     * IllegalStateException.
     */
    public SmsCodeViewModelFactory(BillingComponent.ContextProvider contextSource,
                         BillingComponent.PaymentFacadeProvider configModule, BillingComponent.StateMachineProvider configProvider,
                         DelegateFactory bindingsFactory, BillingComponent.PurchaseClientProvider source,
                         BillingComponent.SettingsProvider clientProvider) {
        this.contextSource = contextSource;
        this.configProvider = configProvider;
        this.bindingsFactory = bindingsFactory;
        this.configModule = configModule;
        this.source = source;
        this.clientProvider = clientProvider;
    }

    @Override
    public final SmsCodeViewModel get() {
        // Settings come straight from the component rather than a Provider, and a null throws
        // NullPointerException. Every call makes a fresh SmsCodeValidator.
        return new SmsCodeViewModel(
                this.contextSource.get(),
                Preconditions.checkNotNullFromComponent(configModule.componentHolder.getPaymentFacade()),
                this.configProvider.get(),
                this.bindingsFactory.get(),
                new SmsCodeValidator(),
                this.source.get(),
                this.clientProvider.get()
        );
    }
}
