/*
 * Declares one accessor that returns a PurchasePayload.
 */
package ru.rustore.sdk.billingclient.api2;

import ru.rustore.sdk.billingclient.payload.PurchasePayload;

public interface ApiComponent {
    PurchasePayload provide();
}
