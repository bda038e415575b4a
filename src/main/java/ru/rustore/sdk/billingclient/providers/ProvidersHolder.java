/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package ru.rustore.sdk.billingclient.providers;

public final class ProvidersHolder {}
