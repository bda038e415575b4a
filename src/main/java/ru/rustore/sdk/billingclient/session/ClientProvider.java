package ru.rustore.sdk.billingclient.session;

/**
 * Exposes a single Store to whoever holds this provider.
 */
public interface ClientProvider {
    Store getStore();
}
