/*
 * Unchecked exception with a message; the one-argument constructor passes a null cause.
 */
package ru.rustore.sdk.billingclient.result;

public final class BillingException extends RuntimeException {
    public BillingException(String message) {
        super(message, null);
    }          

    public BillingException(String message, Throwable cause) {
        super(message, cause);
    }         
}
