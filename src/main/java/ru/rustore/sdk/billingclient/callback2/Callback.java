/*
 * Gets and sets a SaveCardScreenState held by the implementer.
 */
package ru.rustore.sdk.billingclient.callback2;

public interface Callback {
    SaveCardScreenState getState();
    void setState(SaveCardScreenState saveCardScreenState);
}
