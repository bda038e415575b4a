/*
 * Declares two boolean status queries and one String getter.
 */
package ru.rustore.sdk.billingclient.status2;

public interface BillingStatus {
  boolean isConnected();

  String getStatus();

  boolean isActive();
}
