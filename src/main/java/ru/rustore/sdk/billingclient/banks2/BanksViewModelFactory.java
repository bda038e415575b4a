/*
 * Builds a new BanksViewModel on each get() from seven injected providers plus a LoggerResolver
 * taken from the component that moduleProvider wraps. Every provider is called once per get(), so
 * whether view models share a dependency depends only on how that provider is scoped. Dagger's
 * checkNotNullFromComponent turns a null resolver into a NullPointerException before the view
 * model is built.
 */
package ru.rustore.sdk.billingclient.banks2;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.banks.PurchaseMapper;
import ru.rustore.sdk.billingclient.checkout.OpenBankInteractor;
import ru.rustore.sdk.billingclient.listeners.ResultListener;

public final class BanksViewModelFactory implements Factory {

    public final Provider<Listener> clientProvider;

    public final Provider<PaylibConfig> storeProvider;

    public final Provider<Context> contextProvider;

    public final Provider<PurchaseMapper> preferencesProvider;

    public final Provider<OpenBankInteractor> repositoryProvider;

    /**
     * Dagger's DelegateFactory throws IllegalStateException from get() until its delegate has been
     * set, so the component must finish wiring it before this factory is used.
     */
    public final DelegateFactory<ResultListener> delegateFactory;

    /**
     * Not a Provider: get() reaches through its checkoutProvider field instead of calling get() on
     * it.
     */
    public final BillingComponent.LoggerFactoryProvider moduleProvider;

    public final Provider<EventSource> gatewayProvider;

    /**
     * Parameters arrive as component-specific provider types but are stored under the plain
     * Provider interface.
     */
    public BanksViewModelFactory(BillingComponent.PurchaseClientProvider clientProvider, BillingComponent.SettingsProvider storeProvider,
            BillingComponent.ContextProvider contextProvider, BillingComponent.BillingConfigProvider preferencesProvider,
            BillingComponent.DeviceInfoProvider repositoryProvider, BillingComponent.StateMachineProvider gatewayProvider,
            DelegateFactory<ResultListener> delegateFactory, BillingComponent.LoggerFactoryProvider moduleProvider) {
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.gatewayProvider = gatewayProvider;
        this.delegateFactory = delegateFactory;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public BanksViewModel get() {
        Listener client = clientProvider.get();
        PaylibConfig paylibConfig = storeProvider.get();
        Context context = contextProvider.get();
        PurchaseMapper openPayStore = preferencesProvider.get();
        OpenBankInteractor repository = repositoryProvider.get();
        // Fetched before the result listener, matching the position each takes in the
        // BanksViewModel constructor.
        EventSource loadAppsInteractor = gatewayProvider.get();
        ResultListener resultListener = delegateFactory.get();
        final LoggerResolver loggerResolver = Preconditions.checkNotNullFromComponent(moduleProvider.checkoutProvider.getCheckout());
        return new BanksViewModel(client, paylibConfig, context, openPayStore, repository,
                loadAppsInteractor, resultListener, loggerResolver);
    }

}
