package ru.rustore.sdk.billingclient.a0

import kotlinx.coroutines.CoroutineScope

class f(
    val b: n,
    val c: String,
) : suspend (CoroutineScope) -> Any? {

    /**
     * scope is unused. Passes c to b.d_3.a and returns its result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = b.d_3.a(c)
}
