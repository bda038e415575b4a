package ru.rustore.sdk.billingclient.a0

import kotlinx.coroutines.CoroutineScope

class m(
    val b: n,
    val c: String,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Ignores scope and returns b.d_3.a(c) unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = b.d_3.a(c)
}
