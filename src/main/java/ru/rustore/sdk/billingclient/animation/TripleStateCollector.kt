/*
 * Adapts an invoice collector to accept combined states. It forwards each triple's invoice and
 * drops the card and the loyalty flag.
 */
package ru.rustore.sdk.billingclient.animation

import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice

/** Passes on the invoice of each combined state. */
internal class TripleStateCollector(
    private val collector: FlowCollector<Invoice>
) : FlowCollector<Triple<Invoice, Card?, Boolean>> {
    override suspend fun emit(value: Triple<Invoice, Card?, Boolean>) {
        collector.emit(value.first)
    }
}
