/*
 * Merges an invoice with the selected card. It looks the card up in the owner's repository, builds
 * the loyalty state from the invoice, the card and the settings flag, and publishes the card and
 * that state on the owner's flows. It then returns the invoice, the card and the flag together.
 */
package ru.rustore.sdk.billingclient.animation

import ru.rustore.sdk.billingclient.model.LoyaltyCard
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice

/** Combines the invoice with the selected card and publishes the card and loyalty states. */
internal class CombineStatesLambda(
    private val owner: CardPayWidgetHandlerImpl
) : suspend (Invoice, Card?) -> Triple<Invoice, Card?, Boolean> {

    override suspend operator fun invoke(
        state: Invoice,
        product: Card?
    ): Triple<Invoice, Card?, Boolean> {
        // With no selected card, the lookup is skipped and the loyalty card published below
        // becomes null.
        val card = product?.id?.let { owner.cardRepository.findCard(it) }
        val loyaltyMode = owner.settings.active

        val stateValue = owner.loyaltyMapper.create(state.loyaltyInfoState, card, loyaltyMode)

        owner.loyaltyCardState.value = card?.let {
            LoyaltyCard(
                id = it.id,
                maskedNumber = it.info,
                expirationDate = null,
                brand = it.bankName
            )
        }
        owner.loyaltyState.value = stateValue

        return Triple(state, card, loyaltyMode)
    }
}
