/*
 * Empty final class that declares no members and holds no state.
 */
package ru.rustore.sdk.billingclient.loading;

public final class WiringMarker{}
