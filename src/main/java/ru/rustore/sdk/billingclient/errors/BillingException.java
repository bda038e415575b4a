package ru.rustore.sdk.billingclient.errors;

/**
 * Exception carrying an error code; the code may be null.
 */
public class BillingException extends Exception implements BillingErrorInfo {

  public final String code;

  /**
   * Subclasses may pass null for every argument.
   */
  public BillingException(String message, String code, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  @Override
  public String getCode() {
    return code;
  }
}
