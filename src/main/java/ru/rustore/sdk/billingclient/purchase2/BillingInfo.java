package ru.rustore.sdk.billingclient.purchase2;

public interface BillingInfo {
    /**
     * Handles the deeplink that returns from a bank app and returns nothing to the caller.
     */
    void handleDeeplink(String deeplink);
}
