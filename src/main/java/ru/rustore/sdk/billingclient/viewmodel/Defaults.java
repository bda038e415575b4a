package ru.rustore.sdk.billingclient.viewmodel;

/**
 * Has no members; CardsNetworkClientFactory passes a new instance to each CardsNetworkClientImpl.
 */
public final class Defaults {
}
