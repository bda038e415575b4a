/*
 * Holds a page of purchase subscriptions with paging totals, each of which may be null.
 */
package ru.rustore.sdk.billingclient.purchase

internal data class SubscriptionsPayload(
    val purchaseSubscriptions : List<PurchaseSubscription>?,
    val totalPages: Int?,
    val totalElements: Int?
)
