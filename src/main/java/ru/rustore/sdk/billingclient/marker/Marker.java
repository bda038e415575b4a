/*
 * An empty final class with no members and no behaviour.
 */
package ru.rustore.sdk.billingclient.marker;

public final class Marker {
}
