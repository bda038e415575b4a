/*
 * Receives PaymentState values through its single onEvent method.
 */
package ru.rustore.sdk.billingclient.session;

public interface Listener {
    void onEvent(PaymentState state);
}
