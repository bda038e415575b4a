/*
 * Wraps a server error's code and optional text fields in an exception, so they travel as one
 * throwable value.
 */
package ru.rustore.sdk.billingclient.gmark

/**
 * The message starts with "GmarktError: code(N)" and then the other fields in a fixed order, each
 * as name(value).
 */
internal data class GmarktError(
    val code: Int,
    val errorMessage: String?,
    val errorDescription: String?,
    val traceId: String?,
    val debugMessage: String?,
) : GmarktException(
    "GmarktError: " + listOf(
        "code($code)",
        errorMessage?.let { "errorMessage($it)" },
        errorDescription?.let { "errorDescription($it)" },
        traceId?.let { "traceId($it)" },
        debugMessage?.let { "debugMessage($it)" },
    ).joinToString(" ")
)
