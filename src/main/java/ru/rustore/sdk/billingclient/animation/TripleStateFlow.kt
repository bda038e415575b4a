/*
 * Maps a flow of combined states to a flow of invoices. Each collect subscribes to the upstream
 * and passes the first element of every triple downstream.
 */
package ru.rustore.sdk.billingclient.animation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice

internal class TripleStateFlow(
    private val upstream: Flow<Triple<Invoice, Card?, Boolean>>
) : Flow<Invoice> {
    override suspend fun collect(collector: FlowCollector<Invoice>) {
        upstream.collect(TripleStateCollector(collector))
    }
}
