package ru.rustore.sdk.billingclient.state;

/**
 * Exposes the Throwable that describes a failure.
 */
public interface ErrorProvider {
    Throwable getError();
}
