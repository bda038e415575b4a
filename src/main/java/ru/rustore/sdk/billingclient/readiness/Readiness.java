/*
 * Exposes one boolean query, isReady, for implementers to answer.
 */
package ru.rustore.sdk.billingclient.readiness;

public interface Readiness {
    boolean isReady();
}
