package ru.rustore.sdk.billingclient.response

/**
 * One request as the transport sends it. timeout is in seconds and is added to the transport's
 * own timeouts (long polling); null keeps them.
 */
data class HttpRequest(
    val url: String,
    val method: HttpMethod,
    val body: String?,
    val headers: Map<String, String>?,
    val timeout: Long?,
)
