/*
 * Empty class with no fields, methods or declared constructor.
 */
package ru.rustore.sdk.billingclient.marker2;

public final class MarkerHolder {
}
