/*
 * Empty final class. Unlike its package siblings, it does not extend Status.
 */
package ru.rustore.sdk.billingclient.status;

public final class Empty {
}
