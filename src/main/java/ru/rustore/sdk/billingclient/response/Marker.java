/*
 * Interface with no members, so implementing it only tags a type.
 */
package ru.rustore.sdk.billingclient.response;

public interface Marker {

}
