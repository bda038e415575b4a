/*
 * Each getter checks client on every call and either forwards to it or returns null. Nothing is
 * cached, and a null client is accepted. The adapter adds no values of its own and changes none
 * that it forwards.
 */
package ru.rustore.sdk.billingclient.options;

import ru.rustore.sdk.billingclient.analytics.BillingAnalytics;

/**
 * Hands on the overrides of the client it wraps; without a client every value is null, so the
 * device's own values are used.
 */
public final class ThemeAdapter implements BillingAnalytics {
    /**
     * May be null. A null returned by a non-null client also passes through unchanged, so callers
     * see null in both cases.
     */
    public final BillingAnalytics client;

    /**
     * Stores the reference as given, with no null check or copy. Since the getters read the field
     * on each call, later changes inside the client show through.
     */
    public ThemeAdapter(BillingAnalytics client) {
        this.client = client;
    }

    @Override
    public final String getAppPackageName() {
        return client != null ? client.getAppPackageName() : null;
    }

    @Override
    public final String getLanguage() {
        return client != null ? client.getLanguage() : null;
    }

    @Override
    public final String getManufacturer() {
        return client != null ? client.getManufacturer() : null;
    }

    @Override
    public final String getModel() {
        return client != null ? client.getModel() : null;
    }

    @Override
    public final String getOsVersion() {
        return client != null ? client.getOsVersion() : null;
    }

    @Override
    public final String getPlatform() {
        return client != null ? client.getPlatform() : null;
    }

    @Override
    public final String getSdkName() {
        return client != null ? client.getSdkName() : null;
    }

    @Override
    public final String getSdkVersion() {
        return client != null ? client.getSdkVersion() : null;
    }

    @Override
    public final String getTimeZone() {
        return client != null ? client.getTimeZone() : null;
    }
}
