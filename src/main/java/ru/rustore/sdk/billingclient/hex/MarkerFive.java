/*
 * Empty final class; it declares no members of its own.
 */
package ru.rustore.sdk.billingclient.hex;

public final class MarkerFive {
}
