/*
 * Declares one boolean query that takes no arguments.
 */
package ru.rustore.sdk.billingclient.availability;

public interface AvailabilityCheck {
    boolean isReady();
}
