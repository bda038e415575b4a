/*
 * Fetches purchases through the owner's repository and, once that call returns, tells the owner's
 * listener the invoice was retried.
 */
package ru.rustore.sdk.billingclient.animation

import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.status.Invoice

internal class InitLambda(
    private val owner: CardPayWidgetHandlerImpl
) : suspend (Invoice) -> Unit {
    override suspend operator fun invoke(invoice: Invoice) {
        owner.purchaseRepository.getPurchases()
        owner.listener.onEvent(PaymentState.PaylibInvoiceRetried)
    }
}
