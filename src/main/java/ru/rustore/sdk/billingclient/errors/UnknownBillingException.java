/*
 * Checked exception with one shared UNKNOWN instance created at class load.
 */
package ru.rustore.sdk.billingclient.errors;

public final class UnknownBillingException extends Exception {
  public static final UnknownBillingException UNKNOWN = new UnknownBillingException();
}
