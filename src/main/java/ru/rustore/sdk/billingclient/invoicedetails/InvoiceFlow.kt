/*
 * Wraps an invoice flow so each upstream invoice is turned into an InvoiceVO by ErrorMapper and
 * emitted in the same order, with nothing filtered or buffered.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.status.Invoice

internal class InvoiceFlow(
    private val upstream: Flow<Invoice>,
) : Flow<InvoiceVO> {

    override suspend fun collect(collector: FlowCollector<InvoiceVO>) {
        upstream.collect { invoice: Invoice ->
            collector.emit(ErrorMapper.toInvoiceVO(invoice, true))
        }
    }
}
