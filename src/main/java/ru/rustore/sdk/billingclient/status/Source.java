/*
 * Interface giving access to a Payload through getPayload.
 */
package ru.rustore.sdk.billingclient.status;

public interface Source {
    Payload getPayload();
}
