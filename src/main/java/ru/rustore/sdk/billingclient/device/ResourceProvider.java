package ru.rustore.sdk.billingclient.device;

/**
 * No null contract is declared for getId() or getToken().
 */
public interface ResourceProvider {
    void start();

    String getId();

    String getToken();

    void stop();
}
