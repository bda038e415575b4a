package ru.rustore.sdk.billingclient.a0

import kotlinx.coroutines.CoroutineScope

internal class f(
    val b: ru.rustore.sdk.billingclient.presentation.DeeplinkRepository,
    val c: String,
) : suspend (CoroutineScope) -> Any? {

    /**
     * scope is unused. Loads the details of invoice c through b and returns the result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = b.loadInvoiceDetails(c, false)
}
