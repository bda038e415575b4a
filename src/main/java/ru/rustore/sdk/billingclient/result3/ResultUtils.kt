package ru.rustore.sdk.billingclient.result3

import kotlinx.coroutines.CancellationException

/** Rethrows a cancellation held by the result, so it is not taken for an ordinary failure. */
internal fun <T> Result<T>.throwIfCancelled(): Result<T> {
    (exceptionOrNull() as? CancellationException)?.let { throw it }
    return this
}
