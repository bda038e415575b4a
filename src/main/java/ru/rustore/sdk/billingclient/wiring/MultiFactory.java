/*
 * Dagger factory that builds a PaymentWaysViewModel from six providers, one for each constructor
 * argument. The constructor accepts the component's concrete provider types but stores them as
 * plain typed Providers. On every call, get() resolves each provider in field order and returns a
 * new view model.
 */
package ru.rustore.sdk.billingclient.wiring;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent.StateMachineProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerFactoryProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.ClientProvider;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.paymentways.StateSource;

/**
 * Argument order must match the PaymentWaysViewModel constructor: result listener, repository, config,
 * events, state, logger resolver. Swapping two providers of the same type would compile but wire
 * the wrong dependency.
 */
public final class MultiFactory implements Factory<PaymentWaysViewModel> {
    /**
     * Backed by a Dagger DelegateFactory, whose get() throws IllegalStateException until its
     * delegate has been set. This factory must not be used before the component has set that
     * delegate.
     */
    public final Provider<ResultListener> firstProvider;
    public final Provider<PurchaseRepository> secondProvider;
    public final Provider<PaylibConfig> thirdProvider;
    public final Provider<EventSource> fourthProvider;
    public final Provider<StateSource> fifthProvider;
    public final Provider<LoggerResolver> sixthProvider;

    public MultiFactory(
            DelegateFactory firstProvider,
            ClientProvider secondProvider,
            SettingsProvider thirdProvider,
            StateMachineProvider fourthProvider,
            Provider<StateSource> fifthProvider,
            LoggerFactoryProvider sixthProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public PaymentWaysViewModel get() {
        // Providers are queried from first to sixth, so an exception in an earlier one stops the
        // later ones from being resolved.
        return new PaymentWaysViewModel(
                this.firstProvider.get(),
                this.secondProvider.get(),
                this.thirdProvider.get(),
                this.fourthProvider.get(),
                this.fifthProvider.get(),
                this.sixthProvider.get()
        );
    }
}
