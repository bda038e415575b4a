/*
 * Contract pairing a read of an untyped result with a reset.
 */
package ru.rustore.sdk.billingclient.callbacks;

public interface Computation {
    Object getResult();

    void reset();
}
