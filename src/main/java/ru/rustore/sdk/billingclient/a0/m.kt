/*
 * Has the shape of a coroutine builder block, a suspending function taking a CoroutineScope, and
 * holds a DeeplinkRepository and an invoice id.
 */
package ru.rustore.sdk.billingclient.a0

import kotlinx.coroutines.CoroutineScope

internal class m(
    val b: ru.rustore.sdk.billingclient.presentation.DeeplinkRepository,
    val c: String,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Ignores scope and returns b.loadInvoiceDetails(c, false) unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = b.loadInvoiceDetails(c, false)
}
