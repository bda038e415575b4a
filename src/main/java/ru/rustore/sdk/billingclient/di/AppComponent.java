package ru.rustore.sdk.billingclient.di;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.purchase2.Analytics;
import ru.rustore.sdk.billingclient.sheet.Repository;

/**
 * What the payment sheet takes from its component: router() returns a ResultListener and
 * stateManager() a View2.
 */
public interface AppComponent {
    ResultListener router();

    Repository repository();

    View2 stateManager();

    CacheStore cacheStore();

    PaylibConfig settings();

    ProvidingFragmentFactory fragmentFactory();

    LoggerResolver loggerFactory();

    Analytics purchaseAnalytics();
}
