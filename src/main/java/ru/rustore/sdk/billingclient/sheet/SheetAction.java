/*
 * Single-method callback with no arguments and no result, run on demand.
 */
package ru.rustore.sdk.billingclient.sheet;

public interface SheetAction {
    void run();
}
