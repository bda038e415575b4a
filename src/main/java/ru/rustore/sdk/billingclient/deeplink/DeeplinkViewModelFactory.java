/*
 * Dagger factory that builds a DeeplinkViewModel from nine providers. The constructor stores each
 * argument in a field by its position. get() reads the fields in that same order and casts each
 * value to the matching view model parameter. The field names follow the view model parameters,
 * not the constructor parameter names.
 */
package ru.rustore.sdk.billingclient.deeplink;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.PaymentStateChecker;
import ru.rustore.sdk.billingclient.animation2.PaymentStateCheckerFactory;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.navigation.ErrorRouter;
import ru.rustore.sdk.billingclient.presentation.DeeplinkRepository;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.session.Listener;

/**
 * Produces a new, unscoped DeeplinkViewModel on each get(), so any caching happens outside this
 * factory.
 */
public final class DeeplinkViewModelFactory implements Factory {

    /**
     * First argument; it supplies the Listener.
     */
    public final Provider listenerSource;
    public final Provider purchaseRepositorySource;
    /**
     * Third argument, a DelegateFactory. It lets the ResultListener binding be wired after this
     * factory exists.
     */
    public final Provider resultListenerSource;
    /**
     * Fourth argument; its value is cast to View2.
     */
    public final Provider viewSource;
    /**
     * Fifth argument, a PaymentStateCheckerFactory.
     */
    public final Provider paymentStateCheckerSource;
    /**
     * Sixth argument, a plain Provider. Its type is checked only by the cast in get().
     */
    public final Provider errorRouterSource;
    /**
     * Seventh argument, given as a SettingsProvider.
     */
    public final Provider paylibConfigSource;
    /**
     * Eighth argument, a plain Provider. Like the sixth, nothing checks its type before get().
     */
    public final Provider deeplinkRepositorySource;
    /**
     * Ninth argument; it supplies the LoggerResolver.
     */
    public final Provider loggerSource;

    /**
     * Arguments are stored by position, not by name. The fifth (gatewayProvider) must supply the
     * PaymentStateChecker, the sixth the ErrorRouter, the seventh the PaylibConfig and the eighth
     * the DeeplinkRepository. The DelegateFactory needs its delegate set before get() runs, or
     * Dagger throws.
     */
    public DeeplinkViewModelFactory(
            BillingComponent.PurchaseClientProvider userProvider,
            BillingComponent.ClientProvider purchaseRepositoryProvider,
            DelegateFactory resultListenerProvider,
            BillingComponent.RuntimeConfigProvider viewProvider,
            PaymentStateCheckerFactory gatewayProvider, Provider schedulerFactory,
            BillingComponent.SettingsProvider paymentStateCheckerProvider,
            Provider paylibConfigProvider, BillingComponent.LoggerFactoryProvider repositoryProvider) {
        // Assignment order matches argument order. Moving a provider to another field makes get()
        // cast the wrong object and throw ClassCastException.
        this.listenerSource = userProvider;
        this.purchaseRepositorySource = purchaseRepositoryProvider;
        this.resultListenerSource = resultListenerProvider;
        this.viewSource = viewProvider;
        this.paymentStateCheckerSource = gatewayProvider;
        this.errorRouterSource = schedulerFactory;
        this.paylibConfigSource = paymentStateCheckerProvider;
        this.deeplinkRepositorySource = paylibConfigProvider;
        this.loggerSource = repositoryProvider;
    }

    /**
     * Implements Provider.get(), which Dagger calls wherever a DeeplinkViewModel is injected.
     */
    @Override
    public final Object get() {
        // Each call builds a new DeeplinkViewModel and calls get() on all nine providers in
        // constructor order. Each value must match its cast.
        return new DeeplinkViewModel(
                (Listener) this.listenerSource.get(),
                (PurchaseRepository) this.purchaseRepositorySource.get(),
                (ResultListener) this.resultListenerSource.get(),
                (View2) this.viewSource.get(),
                (PaymentStateChecker) this.paymentStateCheckerSource.get(),
                (ErrorRouter) this.errorRouterSource.get(),
                (PaylibConfig) this.paylibConfigSource.get(),
                (DeeplinkRepository) this.deeplinkRepositorySource.get(),
                (LoggerResolver) this.loggerSource.get()
        );
    }
}
