/*
 * Holds one volatile flag, so a write on one thread is seen by readers on others.
 */
package ru.rustore.sdk.billingclient.cardwidget;

public final class BillingPolicy {
    public volatile boolean active;
}
