/*
 * Of these four accessors, BillingComponent's adapters null-check the logger and environment, but
 * pass storage and network config through as returned.
 */
package ru.rustore.sdk.billingclient.wiring2;

import ru.rustore.sdk.billingclient.analytics.BillingAnalytics;
import ru.rustore.sdk.billingclient.auth.Listener;
import ru.rustore.sdk.billingclient.creator.MarkerImpl;
import ru.rustore.sdk.billingclient.provider.Holder;

public interface ComponentDependencies {
    Holder getNetworkConfig();

    BillingAnalytics getStorage();

    MarkerImpl getLogger();

    Listener getEnvironment();
}
