/*
 * BillingException subclass whose three superclass constructor arguments are all null. DEFAULT is
 * one shared instance.
 */
package ru.rustore.sdk.billingclient.errors;

public final class DefaultBillingException extends BillingException {

  public static final DefaultBillingException DEFAULT = new DefaultBillingException();

  public DefaultBillingException() {
    super(null, null, null);
  }
}
