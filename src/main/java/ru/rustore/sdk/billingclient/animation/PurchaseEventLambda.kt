/*
 * Turns a combined state into a purchase event on the owner's events flow. When the loyalty flag
 * is set, it sends the card's loyalty label as text. Otherwise it sends the invoice's visible
 * amount and card payment action, taken from the error mapper.
 */
package ru.rustore.sdk.billingclient.animation

import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice

internal class PurchaseEventLambda(
    private val owner: CardPayWidgetHandlerImpl
) : suspend (Triple<Invoice, Card?, Boolean>) -> Unit {

    override suspend operator fun invoke(value: Triple<Invoice, Card?, Boolean>) {
        val state = value.first
        // The card is null when none was selected, since the combining step only looks one up for
        // a selected card.
        val card = value.second

        // With the flag set, a missing card, loyalty offer or label gives an empty text event.
        if (value.third) {
            val message = card?.loyalty?.visualLabel ?: ""
            // Emitting to a MutableSharedFlow may suspend here until its subscribers or buffer
            // take the event.
            owner.events.emit(PurchaseEvent(ErrorKind.Text(message)))
        } else {
            val mapperInvoice = ErrorMapper.toInvoiceVO(state, true)
            owner.events.emit(
                PurchaseEvent(
                    kind = ErrorKind.PaymentMessageText(
                        mapperInvoice.visibleAmount,
                        mapperInvoice.paymentActionByCard
                    )
                )
            )
        }
    }
}
