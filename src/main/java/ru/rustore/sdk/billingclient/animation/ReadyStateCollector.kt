package ru.rustore.sdk.billingclient.animation

import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.status.Invoice

/** Passes on only the invoices that are ready to load. */
internal class ReadyStateCollector(
    private val collector: FlowCollector<Invoice>
) : FlowCollector<Invoice> {
    override suspend fun emit(value: Invoice) {
        // Other states are dropped silently, so downstream may receive nothing at all.
        if (value.loyaltyInfoState == Invoice.InvoiceState.READY_TO_LOAD) {
            collector.emit(value)
        }
    }
}
