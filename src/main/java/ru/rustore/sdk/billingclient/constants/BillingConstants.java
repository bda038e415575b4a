/*
 * Final class with no members, so it cannot be subclassed.
 */
package ru.rustore.sdk.billingclient.constants;

public final class BillingConstants {
}
