/*
 * Pairs a purchase state with a trace ID that may be null.
 */
package ru.rustore.sdk.billingclient.payload

import ru.rustore.sdk.billingclient.state.PurchaseState

internal data class PurchaseStatePayload(
    val state: PurchaseState,
    val traceId: String?,
)
