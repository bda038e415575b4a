package ru.rustore.sdk.billingclient.coroutines

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.reactive.single.Single

/** Subscribes and suspends until the Single gives its value or fails. */
internal suspend fun <T> Single<T>.await(): T = suspendCancellableCoroutine { continuation ->
    subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
}
