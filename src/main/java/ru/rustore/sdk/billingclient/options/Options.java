package ru.rustore.sdk.billingclient.options;

/**
 * Read-only view of a count and an enabled flag.
 */
public interface Options {
    int getCount();
    boolean isEnabled();
}
