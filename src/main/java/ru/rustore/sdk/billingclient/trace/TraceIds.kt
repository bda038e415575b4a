package ru.rustore.sdk.billingclient.trace

import ru.rustore.sdk.billingclient.response.HttpRequest

/**
 * Returns the first "-"-separated part of the request's "b3" header, if the header exists.
 */
fun HttpRequest.extractTraceId(): String? {
    // For a "b3" value "abc-def-1" this yields "abc"; a value without "-" comes back whole.
    return headers?.get("b3")?.split("-")?.firstOrNull()
}
