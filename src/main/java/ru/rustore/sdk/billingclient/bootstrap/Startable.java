/*
 * Declares a single no-argument start() action with no result.
 */
package ru.rustore.sdk.billingclient.bootstrap;

public interface Startable {
    void start();
}
