package ru.rustore.sdk.billingclient.errors;

/**
 * getCode() may return null, as DefaultBillingException shows.
 */
public interface BillingErrorInfo {

  String getCode();
}
