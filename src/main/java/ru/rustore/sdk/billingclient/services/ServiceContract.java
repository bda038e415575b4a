/*
 * A FlowSource typed to PurchaseInfo that adds no members of its own.
 */
package ru.rustore.sdk.billingclient.services;

import ru.rustore.sdk.billingclient.gmark.FlowSource;

public interface ServiceContract extends FlowSource<ru.rustore.sdk.billingclient.purchases.PurchaseInfo> {
}
