/*
 * Tells the save-card screen state manager whether to show the save-card screen, based only on the
 * invoice's canSaveBindings flag.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import ru.rustore.sdk.billingclient.callback2.SaveCardScreenState
import ru.rustore.sdk.billingclient.status.Invoice

internal class SaveCardScreenCollector(private val viewModel: InvoiceDetailsViewModel) {

    suspend fun handle(invoice: Invoice) {
        viewModel.paylibSaveCardScreenStateManager.setState(
            when (invoice.canSaveBindings) {
                true -> SaveCardScreenState.SHOW_SCREEN
                else -> SaveCardScreenState.NOT_SHOW_SCREEN
            }
        )
    }
}
