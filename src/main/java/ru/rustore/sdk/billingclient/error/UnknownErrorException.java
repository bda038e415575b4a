/*
 * Checked exception exposed as one shared INSTANCE with no message.
 */
package ru.rustore.sdk.billingclient.error;

public final class UnknownErrorException extends Exception {
    public static final UnknownErrorException INSTANCE = new UnknownErrorException();
}
