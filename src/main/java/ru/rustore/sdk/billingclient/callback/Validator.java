/*
 * Single-method contract that reports a boolean validity result and takes no arguments.
 */
package ru.rustore.sdk.billingclient.callback;

public interface Validator {
    public boolean isValid();
}
