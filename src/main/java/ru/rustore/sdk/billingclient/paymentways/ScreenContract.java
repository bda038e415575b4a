package ru.rustore.sdk.billingclient.paymentways;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.rustore.sdk.billingclient.processing.AnalyticsTracker;
import ru.rustore.sdk.billingclient.app.Logger;
import ru.rustore.sdk.billingclient.animation.PurchaseStateSource;
import ru.rustore.sdk.billingclient.invoice.SbolPayController;
import ru.rustore.sdk.billingclient.payment.WebPaymentPresenter;
import ru.rustore.sdk.billingclient.factories.WidgetViewModel;

/**
 * Screen-level view of a PaymentWaysController. It exposes its collaborators and its event and
 * state flows.
 */
public interface ScreenContract extends PaymentWaysController {

    WidgetViewModel getConfig();

    void onStart();

    PurchaseStateSource getPurchaseRepository();

    WebPaymentPresenter getSessionStore();

    /**
     * Shared flow for one-off events, kept apart from the state flow below.
     */
    MutableSharedFlow getEvents();

    MutableStateFlow getState();

    SbolPayController getRouter();

    Logger getNetworkClient();

    AnalyticsTracker getAnalytics();

}
