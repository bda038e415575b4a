package ru.rustore.sdk.billingclient.auth;

/**
 * Implementations supply a token and check a pair of strings.
 */
public interface TokenAuthenticator {
    String getToken();

    boolean verify(String first, String second);
}
