/*
 * Assembles a new PaymentCardsViewModel on every get() from eight providers plus two values read
 * out of component holders. The providers are called in the view model's argument order, one get()
 * each, and the two holder lookups pass through Dagger's null check, so a null purchase store or
 * save-card state manager aborts construction with a NullPointerException instead of reaching the
 * view model.
 */
package ru.rustore.sdk.billingclient.cardselection;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.callback2.Callback;
import ru.rustore.sdk.billingclient.cardwidget.BillingPolicy;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.paymentways.StateSource;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.invoice.SbolPayController;
import ru.rustore.sdk.billingclient.sbolpay.SbolPayControllerFactory;
import ru.rustore.sdk.billingclient.store.PurchaseStore;

public final class PaymentCardsViewModelFactory implements Factory<PaymentCardsViewModel> {

    public final Provider<EventSource> eventSourceProvider;

    public final Provider<PurchaseRepository> repositoryProvider;

    /**
     * Typed as a plain Provider though the constructor only accepts a DelegateFactory, whose get()
     * throws IllegalStateException until the component sets its delegate.
     */
    public final Provider<ResultListener> delegateFactory;

    /**
     * Backed by SbolPayControllerFactory rather than a component provider.
     */
    public final Provider<SbolPayController> routerProvider;

    public final Provider<PaylibConfig> paylibConfigProvider;

    public final Provider<BillingPolicy> cardsInteractorProvider;

    public final Provider<Listener> clientProvider;

    public final Provider<StateSource> stateSourceProvider;

    /**
     * Neither this nor networkModule is a Provider; get() reads componentHolder and dependencies
     * from them directly on each call.
     */
    public final BillingComponent.ConfigProvider appModule;

    public final BillingComponent.PaymentMethodRepositoryProvider networkModule;

    /**
     * Fields are assigned in parameter order, which also matches the order get() fetches and
     * passes values.
     */
    public PaymentCardsViewModelFactory(BillingComponent.StateMachineProvider eventSourceProvider,
                            BillingComponent.ClientProvider repositoryProvider,
                            DelegateFactory<ResultListener> delegateFactory,
                            SbolPayControllerFactory routerProvider,
                            BillingComponent.SettingsProvider paylibConfigProvider,
                            Provider<BillingPolicy> cardsInteractorProvider,
                            BillingComponent.PurchaseClientProvider clientProvider,
                            Provider<StateSource> stateSourceProvider,
                            BillingComponent.ConfigProvider appModule,
                            BillingComponent.PaymentMethodRepositoryProvider networkModule) {
        this.eventSourceProvider = eventSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.delegateFactory = delegateFactory;
        this.routerProvider = routerProvider;
        this.paylibConfigProvider = paylibConfigProvider;
        this.cardsInteractorProvider = cardsInteractorProvider;
        this.clientProvider = clientProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.appModule = appModule;
        this.networkModule = networkModule;
    }

    @Override
    public PaymentCardsViewModel get() {
        EventSource eventSource = eventSourceProvider.get();
        PurchaseRepository repository = repositoryProvider.get();
        ResultListener callback = delegateFactory.get();
        SbolPayController router = routerProvider.get();
        PaylibConfig paylibConfig = paylibConfigProvider.get();
        BillingPolicy cardsInteractor = cardsInteractorProvider.get();
        Listener client = clientProvider.get();
        StateSource stateSource = stateSourceProvider.get();
        // Read afresh on each get() from the holder; a null purchase store makes
        // checkNotNullFromComponent throw NullPointerException.
        final PurchaseStore client2 = Preconditions.checkNotNullFromComponent(appModule.componentHolder.getPurchaseStore());
        // Same null rule for the save-card screen state manager taken from networkModule's
        // dependencies.
        final Callback callback2 = Preconditions.checkNotNullFromComponent(networkModule.dependencies.getPaylibSaveCardScreenStateManager());
        // Ten positional arguments; the two holder values go last, after all provider results.
        return new PaymentCardsViewModel(eventSource, repository, callback, router, paylibConfig, cardsInteractor,
                client, stateSource, client2, callback2);
    }

}
