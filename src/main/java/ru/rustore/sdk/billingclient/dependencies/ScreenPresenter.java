/*
 * Gathers the dependencies exposed through ComponentDependencies and ComponentConfig, stores them
 * once at construction and returns them from the getters. Getter and field names do not line up:
 * getLogger returns options, getStorage returns mapper, getNetworkConfig returns source, and
 * getDependencies returns store.
 */
package ru.rustore.sdk.billingclient.dependencies;

import ru.rustore.sdk.billingclient.analytics.BillingAnalytics;
import ru.rustore.sdk.billingclient.auth.Listener;
import ru.rustore.sdk.billingclient.creator.InMemoryStore;
import ru.rustore.sdk.billingclient.creator.MarkerImpl;
import ru.rustore.sdk.billingclient.creator.ProviderHolder;
import ru.rustore.sdk.billingclient.options.ThemeAdapter;
import ru.rustore.sdk.billingclient.provider.Holder;
import ru.rustore.sdk.billingclient.provider.StringProvider;
import ru.rustore.sdk.billingclient.wiring.ComponentConfig;
import ru.rustore.sdk.billingclient.wiring2.ComponentDependencies;

public final class ScreenPresenter implements ComponentDependencies, ComponentConfig {
    public final Listener listener;
    public final BillingAnalytics mapper;
    public final MarkerImpl options;
    public final Holder source;
    /**
     * A fresh InMemoryStore is created for each instance before the constructor body runs, and
     * getDependencies returns it, so separate presenters never share one.
     */
    public final StringProvider store = new InMemoryStore();

    public ScreenPresenter(Holder holder, BillingAnalytics apiClient, Listener listener, ProviderHolder providerHolder) {
        this.source = holder;
        // The apiClient itself is not kept; only this ThemeAdapter wrapping it is, returned by
        // getStorage().
        this.mapper = new ThemeAdapter(apiClient);
        this.listener = listener;
        // Only the markerImpl reference is copied from providerHolder, so reassigning that field
        // later has no effect here.
        this.options = providerHolder.markerImpl;
    }

    @Override
    public final MarkerImpl getLogger() {
        return this.options;
    }

    @Override
    public final Listener getEnvironment() {
        return this.listener;
    }

    @Override
    public final Holder getNetworkConfig() {
        return this.source;
    }

    @Override
    public final StringProvider getDependencies() {
        return this.store;
    }

    @Override
    public final BillingAnalytics getStorage() {
        return this.mapper;
    }
}
