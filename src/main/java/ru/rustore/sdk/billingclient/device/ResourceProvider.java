package ru.rustore.sdk.billingclient.device;

/**
 * No null contract is declared for getPackageName() or getManufacturer().
 */
public interface ResourceProvider {
    void start();

    String getPackageName();

    String getManufacturer();

    void stop();
}
