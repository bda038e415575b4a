/*
 * Memberless final implementation of the provider package's Marker interface.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.provider.Marker;

public final class MarkerImpl implements Marker {
}
