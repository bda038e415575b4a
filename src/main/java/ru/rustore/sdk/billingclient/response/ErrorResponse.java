package ru.rustore.sdk.billingclient.response;

/**
 * Error code, message and details, plus the HttpRequest they belong to.
 */
public interface ErrorResponse {

    int getCode();

    String getMessage();

    String getDetails();

    HttpRequest getRequest();
}
