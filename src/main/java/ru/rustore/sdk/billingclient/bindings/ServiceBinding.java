/*
 * Mapper fixed to purchases.PurchaseInfo that declares no members of its own.
 */
package ru.rustore.sdk.billingclient.bindings;

import ru.rustore.sdk.billingclient.gmark.Mapper;

public interface ServiceBinding extends Mapper<ru.rustore.sdk.billingclient.purchases.PurchaseInfo> {

}
