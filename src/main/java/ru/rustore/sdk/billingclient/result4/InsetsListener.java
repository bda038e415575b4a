/*
 * Marker interface with no methods; EmptyInsetsListener is one implementation.
 */
package ru.rustore.sdk.billingclient.result4;

public interface InsetsListener {
}
