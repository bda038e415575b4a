/*
 * Marker interface with no methods, so implementing it requires no code.
 */
package ru.rustore.sdk.billingclient.callback;

public interface Callback {
}
