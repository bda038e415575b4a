/*
 * Dagger factory for InvoiceDetailsViewModel. The constructor only stores twelve sources. Each
 * get() resolves all of them and passes the results into one view model constructor call. What
 * each source must yield is fixed by the cast it meets in get(), and the assignments below trace
 * which argument reaches which cast, independent of the field names.
 */
package ru.rustore.sdk.billingclient.invoicedetails;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.callback2.Callback;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.invoicedetails2.PairFactory;
import ru.rustore.sdk.billingclient.invoicedetails2.PaymentButtonFactory;
import ru.rustore.sdk.billingclient.invoicedetails2.RequestFactory;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.paymentways.ScreenContract;
import ru.rustore.sdk.billingclient.paymentways.ScreenFactory;
import ru.rustore.sdk.billingclient.paymentways.StateSource;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.store.PurchaseStore;

public final class InvoiceDetailsViewModelFactory implements Factory {
    /**
     * Every field is public and final, is assigned once in the constructor and is read only in
     * get().
     */
    public final Provider sessionProvider;
    public final Provider tokenProvider;
    public final Provider userProvider;
    public final Provider delegateProvider;
    public final Provider balanceProvider;
    public final Provider loggerProvider;
    public final Provider cacheProvider;
    public final Provider gatewayProvider;
    public final Provider clockProvider;
    /**
     * Its get() is called in the same way as the Provider fields.
     */
    public final ScreenFactory storeHolder;
    public final Provider mapperProvider;
    public final Provider repositoryProvider;

    /**
     * Arguments are stored by position. The PairFactory must yield a PaymentButtonFactory, the
     * ConfigProvider a PurchaseStore and the ProfileProvider a Callback. The DelegateFactory must
     * have its delegate set before get(), or Dagger throws.
     */
    public InvoiceDetailsViewModelFactory(
            BillingComponent.ClientProvider clientProvider,
            BillingComponent.StateMachineProvider stateMachineProvider,
            BillingComponent.PurchaseClientProvider purchaseClientProvider,
            DelegateFactory delegateFactory, BillingComponent.RuntimeConfigProvider runtimeConfigProvider,
            BillingComponent.LoggerFactoryProvider resultStoreProvider, Provider requestFactoryProvider,
            PairFactory pairFactory, Provider paymentStateCheckerProvider, ScreenFactory screenFactory,
            BillingComponent.ConfigProvider configProvider, BillingComponent.PaymentMethodRepositoryProvider profileProvider) {
        // Field order matches argument order, and get() passes the fields on in that same order.
        // For example, the third argument, purchaseClientProvider, goes through userProvider and
        // is cast to Listener. This first one is read back as the PurchaseRepository.
        this.sessionProvider = clientProvider;
        // Read back as the EventSource.
        this.tokenProvider = stateMachineProvider;
        this.userProvider = purchaseClientProvider;
        // Read back as the ResultListener. DelegateFactory.get() forwards to the factory set on
        // it.
        this.delegateProvider = delegateFactory;
        // Read back as the View2.
        this.balanceProvider = runtimeConfigProvider;
        // Read back as the LoggerResolver. Its constructor type is
        // BillingComponent.LoggerFactoryProvider.
        this.loggerProvider = resultStoreProvider;
        // Read back as the RequestFactory.
        this.cacheProvider = requestFactoryProvider;
        this.gatewayProvider = pairFactory;
        // Read back as the StateSource.
        this.clockProvider = paymentStateCheckerProvider;
        // This is kept as its own ScreenFactory type rather than a Provider, yet get() still casts
        // its value to ScreenContract.
        this.storeHolder = screenFactory;
        this.mapperProvider = configProvider;
        this.repositoryProvider = profileProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model and resolves all twelve sources in argument order. A
        // source of the wrong type fails here with ClassCastException.
        return new InvoiceDetailsViewModel(
                (PurchaseRepository) this.sessionProvider.get(),
                (EventSource) this.tokenProvider.get(),
                (Listener) this.userProvider.get(),
                (ResultListener) this.delegateProvider.get(),
                (View2) this.balanceProvider.get(),
                (LoggerResolver) this.loggerProvider.get(),
                (RequestFactory) this.cacheProvider.get(),
                (PaymentButtonFactory) this.gatewayProvider.get(),
                (StateSource) this.clockProvider.get(),
                (ScreenContract) this.storeHolder.get(),
                (PurchaseStore) this.mapperProvider.get(),
                (Callback) this.repositoryProvider.get()
        );
    }
}
