/*
 * Wraps an invoice flow so that each collection runs the upstream once and forwards only invoices
 * whose loyalty state is READY_TO_LOAD.
 */
package ru.rustore.sdk.billingclient.animation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.status.Invoice

internal class ReadyStateFlow(
    private val upstream: Flow<Invoice>
) : Flow<Invoice> {
    override suspend fun collect(collector: FlowCollector<Invoice>) {
        upstream.collect(ReadyStateCollector(collector))
    }
}
