package ru.rustore.sdk.billingclient.options;

/**
 * Read-only view of a theme mode and an enabled flag.
 */
public interface Options {
    int getThemeMode();
    boolean isEnabled();
}
