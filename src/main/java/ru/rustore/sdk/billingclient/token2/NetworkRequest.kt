package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.status.Callback

/**
 * One call of an API client: path is relative to the server's base URL; configurer sets the
 * method and body; timeoutSec (long polling) is added to the transport's timeouts; parser turns
 * the answer into the client's result; headers are added to the request's own.
 */
internal class NetworkRequest<T>(
    val configurer: (WebRequestBuilder) -> WebRequestBuilder,
    val networkClient: NetworkClient,
    val path: String,
    val callback: Callback,
    val timeoutSec: Long?,
    val parser: (NetworkClientResponse) -> T,
    val headers: Map<String, String>? = null,
)
