/*
 * Checked exception with one shared instance exposed as INSTANCE.
 */
package ru.rustore.sdk.billingclient.exception2;

public final class FailureException extends Exception {
    public static final FailureException INSTANCE = new FailureException();
}
