/*
 * Mapper fixed to PurchaseStatePayload that adds no methods of its own.
 */
package ru.rustore.sdk.billingclient.bindings;

import ru.rustore.sdk.billingclient.gmark.Mapper;

public interface ServiceBindingHolder extends Mapper<ru.rustore.sdk.billingclient.payload.PurchaseStatePayload> {}
