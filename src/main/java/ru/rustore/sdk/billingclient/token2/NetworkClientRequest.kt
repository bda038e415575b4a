/*
 * Pairs a sent network request with its TraceId.
 */
package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.tracing.TraceId

internal data class NetworkClientRequest(val b3: TraceId)
