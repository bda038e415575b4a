package ru.rustore.sdk.billingclient.errors

// Returns the trace id of the first billing error in the cause chain, if any.
internal fun Throwable.findTraceId(): String? {
    // The outermost match wins, even when its traceId is null.
    if (this is BillingErrorInfo) {
        return traceId
    }
    // Null when the chain ends without a match.
    return cause?.run { findTraceId() }
}
