package ru.rustore.sdk.billingclient.auth;

/**
 * Implementations supply the deeplink prefix and open a deeplink.
 */
public interface TokenAuthenticator {
    String getDeeplinkPrefix();

    boolean openDeeplink(String deeplink, String packageName);
}
