/*
 * Builds a new MobileBViewModel on each get() from five bindings. Four of them are providers
 * resolved at call time, and one is the payment service read from the component holder.
 * Construction only stores references, which lets the ResultListener binding close a dependency
 * cycle through a DelegateFactory.
 */
package ru.rustore.sdk.billingclient.injection;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent.StateMachineProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.HttpClientProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.PurchaseClientProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.listeners.ResultListener;

/**
 * Each get() returns a new view model, never a cached one.
 */
public final class MobileBViewModelFactory implements Factory<MobileBViewModel> {
    public final Provider<EventSource> firstProvider;
    /**
     * Kept as the component-specific provider type, because get() reads its componentHolder
     * directly instead of calling get() on it.
     */
    public final HttpClientProvider secondBinding;
    /**
     * Declared as Provider<ResultListener> but assigned a raw DelegateFactory, so the element type
     * is not checked at compile time.
     */
    public final Provider<ResultListener> delegateProvider;
    public final Provider<Listener> fourthProvider;
    public final Provider<PaylibConfig> fifthProvider;

    /**
     * Only stores providers, so the DelegateFactory may still be unset while the graph is being
     * built.
     */
    public MobileBViewModelFactory(
            StateMachineProvider firstProvider,
            HttpClientProvider secondBinding,
            DelegateFactory delegateProvider,
            PurchaseClientProvider fourthProvider,
            SettingsProvider fifthProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondBinding = secondBinding;
        this.delegateProvider = delegateProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Arguments must follow MobileBViewModel's constructor order. Any provider failure propagates
     * out of get().
     */
    @Override
    public MobileBViewModel get() {
        // Settings are read straight from the component and throw NullPointerException if null.
        // The delegate provider must be set before the first get(), or DelegateFactory throws.
        return new MobileBViewModel(
                this.firstProvider.get(),
                Preconditions.checkNotNullFromComponent(this.secondBinding.componentHolder.getPaymentService()),
                this.delegateProvider.get(),
                this.fourthProvider.get(),
                this.fifthProvider.get()
        );
    }
}
