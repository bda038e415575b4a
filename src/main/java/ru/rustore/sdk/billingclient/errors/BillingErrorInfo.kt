package ru.rustore.sdk.billingclient.errors

/** A failure that knows the trace id of the server call it came from; null when there was none. */
interface BillingErrorInfo {
    val traceId: String?
}
