/*
 * Interface with no declared methods; it acts purely as a type.
 */
package ru.rustore.sdk.billingclient.cardsclient;

public interface CardsNetworkClient {
}
