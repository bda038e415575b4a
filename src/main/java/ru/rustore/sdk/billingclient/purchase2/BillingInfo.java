package ru.rustore.sdk.billingclient.purchase2;

public interface BillingInfo {
    /**
     * Receives one event as a string and returns nothing to the caller.
     */
    void onEvent(String str);
}
