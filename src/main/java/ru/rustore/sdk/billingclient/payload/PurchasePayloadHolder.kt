/*
 * A holder of a PurchasePayload. A null value means it carries none.
 */
package ru.rustore.sdk.billingclient.payload

interface PurchasePayloadHolder {
    val purchasePayload: PurchasePayload?
}
