/*
 * Marker interface with no methods, implemented by MarkerImpl.
 */
package ru.rustore.sdk.billingclient.provider;

public interface Marker {
}
