/*
 * Marker interface with no methods; implementers share only this type.
 */
package ru.rustore.sdk.billingclient.result4;

public interface Payload {
}
