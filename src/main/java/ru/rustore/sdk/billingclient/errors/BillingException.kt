package ru.rustore.sdk.billingclient.errors

/** Exception carrying the trace id of the call that failed; subclasses may pass null for all. */
open class BillingException(
    message: String?,
    override val traceId: String?,
    cause: Throwable? = null,
) : Exception(message, cause), BillingErrorInfo
