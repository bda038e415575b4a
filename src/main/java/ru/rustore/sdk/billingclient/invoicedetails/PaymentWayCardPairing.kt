package ru.rustore.sdk.billingclient.invoicedetails

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController
import ru.rustore.sdk.billingclient.status.Card

/** Suspend form of the [Pair] constructor, used to combine a payment way with a card. */
internal object PaymentWayCardPairing : suspend (
    PaymentWaysController.PaymentWay,
    Card?
) -> Pair<PaymentWaysController.PaymentWay, Card?> {

    override suspend fun invoke(
        paymentWay: PaymentWaysController.PaymentWay,
        card: Card?
    ): Pair<PaymentWaysController.PaymentWay, Card?> {
        // No validation or copying. The arguments come back as given, payment way first and card
        // second.
        return paymentWay to card
    }
}
