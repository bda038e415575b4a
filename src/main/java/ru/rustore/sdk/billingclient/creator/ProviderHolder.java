/*
 * Each instance eagerly creates its own ClientAdapter, StoreAdapter and MarkerImpl and exposes
 * them as final fields.
 */
package ru.rustore.sdk.billingclient.creator;

public final class ProviderHolder {
    public final ClientAdapter clientAdapter = new ClientAdapter();
    public final StoreAdapter storeAdapter = new StoreAdapter();
    public final MarkerImpl markerImpl = new MarkerImpl();
}
