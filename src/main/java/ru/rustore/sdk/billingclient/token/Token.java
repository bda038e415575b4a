/*
 * Memberless interface, implemented by StoreAdapter.
 */
package ru.rustore.sdk.billingclient.token;

public interface Token {
}
