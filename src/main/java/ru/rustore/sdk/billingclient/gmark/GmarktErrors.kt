/*
 * Converts a server ErrorResponse into a GmarktError, taking the trace id from its optional meta
 * block and adding the caller's debug message.
 */
package ru.rustore.sdk.billingclient.gmark

import ru.rustore.sdk.billingclient.model.ErrorResponse

internal fun ErrorResponse.toGmarktError(
    debugMessage: String,
): GmarktError = GmarktError(
    code = code,
    errorMessage = errorMessage,
    errorDescription = errorDescription,
    traceId = meta?.traceId,
    debugMessage = debugMessage,
)
