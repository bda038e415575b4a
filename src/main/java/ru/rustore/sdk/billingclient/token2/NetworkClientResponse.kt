/*
 * Pairs a network request with the raw JSON text received for it.
 */
package ru.rustore.sdk.billingclient.token2

internal data class NetworkClientResponse(val request: NetworkClientRequest, val jsonString: String)
