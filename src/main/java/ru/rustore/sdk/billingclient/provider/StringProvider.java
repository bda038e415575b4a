/*
 * Single-method interface that returns a String on each provide call.
 */
package ru.rustore.sdk.billingclient.provider;

public interface StringProvider {
    String provide();
}
