/*
 * Assembles a new PaymentWidgetsController on each get() from twelve dependencies, calling every
 * stored provider or factory once per call. Most arrive as specific factory or component provider
 * types but are stored as plain Providers, so the controller only sees their results. The card-pay
 * widget factory is kept under its concrete type and its result cast, and values are fetched in
 * exactly the order the controller's constructor takes them.
 */
package ru.rustore.sdk.billingclient.paymentways;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.processing.SbpWidgetHandler;
import ru.rustore.sdk.billingclient.processing.SbpWidgetHandlerFactory;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.app.Logger;
import ru.rustore.sdk.billingclient.app.AppModuleFactory;
import ru.rustore.sdk.billingclient.animation.CardPayWidgetHandler;
import ru.rustore.sdk.billingclient.animation.CardPayWidgetHandlerFactory;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.invoice.SbolPayController;
import ru.rustore.sdk.billingclient.sbolpay.SbolPayControllerFactory;
import ru.rustore.sdk.billingclient.payment.WebPaymentPresenter;
import ru.rustore.sdk.billingclient.payment.InvoicePaymentHandlerFactory;
import ru.rustore.sdk.billingclient.factories.WidgetViewModel;
import ru.rustore.sdk.billingclient.factories.HandlerFactory;

/**
 * Raw Factory, so get() can declare the PaymentWidgetsController return type without a type
 * argument.
 */
public final class ScreenFactory implements Factory {

    /**
     * Supplies the PurchaseRepository passed first to the controller.
     */
    public final Provider<PurchaseRepository> contextProvider;

    public final Provider<ResultListener> delegateFactory;

    public final Provider<DispatcherProvider> networkProvider;

    public final Provider<SbolPayController> routerProvider;

    public final Provider<SbpWidgetHandler> analyticsProvider;

    public final Provider<Logger> loggerProvider;

    public final Provider<WidgetViewModel> configProvider;

    public final Provider<WebPaymentPresenter> storeProvider;

    /**
     * Unlike the other fields, this keeps its concrete factory type rather than Provider.
     */
    public final CardPayWidgetHandlerFactory repository;

    public final Provider<StateSource> screenProvider;

    /**
     * Backed by the component's runtime config provider; its View2 is the controller's last
     * argument.
     */
    public final Provider<View2> settingsProvider;

    public final Provider<Listener> clientProvider;

    /**
     * clientProvider is the second parameter but declared last among the fields; assignment and
     * get() both follow parameter order, not field order.
     */
    public ScreenFactory(BillingComponent.ClientProvider contextProvider,
                         BillingComponent.PurchaseClientProvider clientProvider,
                         DelegateFactory<ResultListener> delegateFactory,
                         BillingComponent.HostProvider networkProvider,
                         SbolPayControllerFactory routerProvider,
                         SbpWidgetHandlerFactory analyticsProvider,
                         AppModuleFactory loggerProvider,
                         HandlerFactory configProvider,
                         InvoicePaymentHandlerFactory storeProvider,
                         CardPayWidgetHandlerFactory repository,
                         Provider<StateSource> screenProvider,
                         BillingComponent.RuntimeConfigProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.delegateFactory = delegateFactory;
        this.networkProvider = networkProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
        // AppModuleFactory is stored as the Logger provider.
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.repository = repository;
        this.screenProvider = screenProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PaymentWidgetsController get() {
        PurchaseRepository context = contextProvider.get();
        Listener client = clientProvider.get();
        ResultListener resultListener = delegateFactory.get();
        // The host provider supplies the DispatcherProvider handed to the controller fourth.
        DispatcherProvider dispatcherProvider = networkProvider.get();
        SbolPayController router = routerProvider.get();
        SbpWidgetHandler analytics = analyticsProvider.get();
        Logger networkClient = loggerProvider.get();
        WidgetViewModel config = configProvider.get();
        WebPaymentPresenter store2 = storeProvider.get();
        // This field has the concrete factory type, and its result is cast. If the factory returns
        // anything other than a CardPayWidgetHandler, this throws ClassCastException.
        CardPayWidgetHandler repository = (CardPayWidgetHandler) this.repository.get();
        StateSource screenProvider = this.screenProvider.get();
        View2 settings = settingsProvider.get();
        // Twelve positional arguments that must line up with the controller's constructor, with
        // the card-pay handler tenth, before the state source and View2 settings.
        return new PaymentWidgetsController(context, client, resultListener, dispatcherProvider,
                router, analytics, networkClient, config, store2, repository, screenProvider, settings);
    }

}
