package ru.rustore.sdk.billingclient.di;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.presentation.CallbackHolder;
import ru.rustore.sdk.billingclient.purchase2.Analytics;
import ru.rustore.sdk.billingclient.sheet.Repository;

/**
 * Methods are matched by return type, not by name. For example, getLogger() returns a
 * ResultListener and getSettings() a CallbackHolder.
 */
public interface AppComponent {
    ResultListener getLogger();

    Repository getRepository();

    CallbackHolder getSettings();

    CacheStore navigator();

    PaylibConfig resolveConfig();

    ProvidingFragmentFactory screen();

    LoggerResolver loggerResolver();

    Analytics analytics();
}
