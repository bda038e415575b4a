package ru.rustore.sdk.billingclient.paymentways;

import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.rustore.sdk.billingclient.processing.AnalyticsTracker;
import ru.rustore.sdk.billingclient.app.Logger;
import ru.rustore.sdk.billingclient.animation.PurchaseStateSource;
import ru.rustore.sdk.billingclient.invoice.SbolPayController;
import ru.rustore.sdk.billingclient.payment.WebPaymentPresenter;
import ru.rustore.sdk.billingclient.factories.WidgetViewModel;
import ru.rustore.sdk.billingclient.items.PaymentWayItem;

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

    MutableStateFlow<List<PaymentWayItem>> getStateFlow();

    /**
     * Index of the selected way, for the list to bring it into view.
     */
    MutableSharedFlow<Integer> getEvents2();

    SbolPayController getSbolPayWidget();

    Logger getNetworkClient();

    AnalyticsTracker getBistroWidget();

}
