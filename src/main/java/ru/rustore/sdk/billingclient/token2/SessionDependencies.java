/*
 * Holds the two wiring2 providers that SessionHolderImpl reads to build a PaylibState; it performs
 * no lookups itself.
 */
package ru.rustore.sdk.billingclient.token2;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.wiring2.BillingComponent;

public final class SessionDependencies {
    public final Provider sessionProvider;
    public final BillingComponent.ConfigProvider storage;

    public SessionDependencies(BillingComponent.ConfigProvider storage, BillingComponent.SettingsProvider sessionProvider) {
        this.storage = storage;
        this.sessionProvider = sessionProvider;
    }
}
