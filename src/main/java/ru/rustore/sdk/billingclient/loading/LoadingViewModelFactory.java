/*
 * Supplies a new LoadingViewModel on every get(), passing ten dependencies in the constructor's
 * positional order. Nine come from Provider.get() calls whose Object results are cast to the
 * expected types. The RemoteCallApi is instead read from moduleHolder's componentHolder and
 * null-checked by Preconditions.checkNotNullFromComponent. The first eight providers are called
 * before that check and billingProvider after it, so a null RemoteCallApi throws without
 * billingProvider ever being called. Fields are final and set once in the constructor.
 */
package ru.rustore.sdk.billingclient.loading;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.presentation.View2;

public final class LoadingViewModelFactory implements Factory {

    public final Provider clientProvider;

    public final Provider sessionProvider;

    public final Provider cacheProvider;

    /**
     * A StateMachineProvider whose get() result is used as the EventSource.
     */
    public final Provider storeProvider;

    /**
     * Holds the RuntimeConfigProvider; its get() result is cast to View2.
     */
    public final Provider tokenProvider;

    /**
     * A DelegateFactory, so its delegate must be set before get() runs; its result becomes the
     * ResultListener.
     */
    public final Provider verifierProvider;

    /**
     * Holds the SettingsProvider whose get() result is cast to PaylibConfig.
     */
    public final Provider dispatcherProvider;

    public final Provider workerProvider;

    /**
     * Never called through get(); only its componentHolder is read, for
     * getSubscriptionsInteractor().
     */
    public final ru.rustore.sdk.billingclient.di.BillingComponent.TokenProvider moduleHolder;

    /**
     * A LoggerFactoryProvider whose get() result is cast to LoggerResolver for the last
     * constructor argument.
     */
    public final Provider billingProvider;

    public LoadingViewModelFactory(ru.rustore.sdk.billingclient.di.BillingComponent.ClientProvider clientProvider, Provider sessionProvider, Provider cacheProvider, ru.rustore.sdk.billingclient.di.BillingComponent.StateMachineProvider storeProvider, ru.rustore.sdk.billingclient.di.BillingComponent.RuntimeConfigProvider tokenProvider, DelegateFactory verifierProvider, ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider dispatcherProvider, Provider workerProvider, ru.rustore.sdk.billingclient.di.BillingComponent.TokenProvider moduleHolder, ru.rustore.sdk.billingclient.di.BillingComponent.LoggerFactoryProvider billingProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.tokenProvider = tokenProvider;
        this.verifierProvider = verifierProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.workerProvider = workerProvider;
        this.moduleHolder = moduleHolder;
        this.billingProvider = billingProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ru.rustore.sdk.billingclient.purchases.PurchaseRepository purchaseRepository = (ru.rustore.sdk.billingclient.purchases.PurchaseRepository) this.clientProvider.get();
        ru.rustore.sdk.billingclient.presentation.DeeplinkRepository deeplinkRepository = (ru.rustore.sdk.billingclient.presentation.DeeplinkRepository) this.sessionProvider.get();
        ru.rustore.sdk.billingclient.services.ServiceContract serviceContract = (ru.rustore.sdk.billingclient.services.ServiceContract) this.cacheProvider.get();
        ru.rustore.sdk.billingclient.presentation.EventSource eventSource = (ru.rustore.sdk.billingclient.presentation.EventSource) this.storeProvider.get();
        View2 view = (View2) this.tokenProvider.get();
        ru.rustore.sdk.billingclient.listeners.ResultListener resultListener = (ru.rustore.sdk.billingclient.listeners.ResultListener) this.verifierProvider.get();
        ru.rustore.sdk.billingclient.checkout2.PaylibConfig paylibConfig = (ru.rustore.sdk.billingclient.checkout2.PaylibConfig) this.dispatcherProvider.get();
        ru.rustore.sdk.billingclient.sbolpay.SbolPayDeeplinkResolver sbolPayDeeplinkResolver = (ru.rustore.sdk.billingclient.sbolpay.SbolPayDeeplinkResolver) this.workerProvider.get();
        // This local tokenProvider is moduleHolder, a different object from the field
        // tokenProvider that supplied the View2.
        ru.rustore.sdk.billingclient.di.BillingComponent.TokenProvider tokenProvider = this.moduleHolder;
        return new LoadingViewModel(purchaseRepository, deeplinkRepository, serviceContract, eventSource, view, resultListener, paylibConfig, sbolPayDeeplinkResolver, (ru.rustore.sdk.billingclient.remote.RemoteCallApi) Preconditions.checkNotNullFromComponent(tokenProvider.componentHolder.getSubscriptionsInteractor()), (ru.rustore.sdk.billingclient.logging.LoggerResolver) this.billingProvider.get());
    }
}
