/*
 * Builds a WebPaymentViewModel from eleven injected providers. The constructor only stores them;
 * each get() resolves all eleven in turn, casts each result to the type the view model takes, and
 * returns a new view model, so dependencies are shared only when the underlying provider is
 * scoped.
 */
package ru.rustore.sdk.billingclient.factory;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.purchases.OrderCleaner;
import ru.rustore.sdk.billingclient.animation2.PaymentStateChecker;
import ru.rustore.sdk.billingclient.animation2.PaymentStateCheckerFactory;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.navigation.ErrorRouter;
import ru.rustore.sdk.billingclient.card.ValueAccessor;
import ru.rustore.sdk.billingclient.listeners.ResultListener;

/**
 * Field names do not describe their contents; the constructor parameter types do. For example,
 * clientProvider holds the OrderCleaner provider and configProvider the View2 (state manager) provider.
 */
@SuppressWarnings({"unused", "rawtypes"})
public final class WebPaymentViewModelFactory implements Factory<Object> {

    public final Provider clientProvider;
    public final Provider settingsProvider;
    public final Provider cacheProvider;
    public final Provider delegate;
    public final Provider checkerProvider;
    public final Provider storeProvider;
    public final Provider analyticsProvider;
    public final Provider networkProvider;
    public final Provider authProvider;
    public final Provider tokenProvider;
    public final Provider configProvider;

    // Parameters are typed component providers, a DelegateFactory, a PaymentStateCheckerFactory
    // and one plain Provider, but all are stored as raw Provider fields; nulls are not checked and
    // would only fail at the first get().
    public WebPaymentViewModelFactory(
            BillingComponent.ClientInfoProvider clientProvider,
            BillingComponent.StateMachineProvider settingsProvider,
            BillingComponent.PurchaseClientProvider cacheProvider,
            DelegateFactory delegate,
            PaymentStateCheckerFactory checkerProvider,
            Provider storeProvider,
            BillingComponent.LoggerFactoryProvider analyticsProvider,
            BillingComponent.HostProvider networkProvider,
            BillingComponent.ProductProvider authProvider,
            BillingComponent.SettingsProvider tokenProvider,
            BillingComponent.RuntimeConfigProvider configProvider
    ) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.delegate = delegate;
        this.checkerProvider = checkerProvider;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.tokenProvider = tokenProvider;
        this.configProvider = configProvider;
    }

    // Resolution runs in field order on every call, so any provider that is not scoped produces a
    // fresh dependency for each view model.
    @Override
    public final Object get() {
        // Providers are raw, so a provider wired to the wrong slot compiles and fails here with
        // ClassCastException when its product has another type.
        OrderCleaner orderCleaner = (OrderCleaner) this.clientProvider.get();
        EventSource eventSource = (EventSource) this.settingsProvider.get();
        Listener listener = (Listener) this.cacheProvider.get();
        // delegate is a Dagger DelegateFactory, used for dependency cycles; its target must have
        // been set before this get(), or DelegateFactory throws IllegalStateException.
        ResultListener resultListener = (ResultListener) delegate.get();
        PaymentStateChecker stateChecker = (PaymentStateChecker) this.checkerProvider.get();
        // storeProvider is the only parameter typed as a plain Provider, so its ErrorRouter type
        // is checked only by this cast.
        ErrorRouter errorRouter = (ErrorRouter) this.storeProvider.get();
        LoggerResolver loggerResolver = (LoggerResolver) this.analyticsProvider.get();
        DispatcherProvider platformDispatcher = (DispatcherProvider) this.networkProvider.get();
        ValueAccessor valueAccessor = (ValueAccessor) this.authProvider.get();
        PaylibConfig paylibConfig = (PaylibConfig) this.tokenProvider.get();
        View2 viewState = (View2) this.configProvider.get();
        // Arguments must stay in WebPaymentViewModel's constructor order. The compiler catches a swap
        // only between parameters of different types.
        return new WebPaymentViewModel(orderCleaner, eventSource, listener, resultListener, stateChecker, errorRouter,
                loggerResolver, platformDispatcher, valueAccessor, paylibConfig, viewState);
    }
}
