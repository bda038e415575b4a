package ru.rustore.sdk.billingclient.util

import kotlinx.coroutines.CancellationException

/** Runs block; a failure other than cancellation becomes a failed Result of what onError makes of it. */
internal suspend fun <T> runSuspendCatching(block: suspend () -> T, onError: (Throwable) -> Throwable): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(onError(e))
    }
