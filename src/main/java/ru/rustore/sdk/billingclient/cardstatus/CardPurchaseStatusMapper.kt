package ru.rustore.sdk.billingclient.cardstatus

import ru.rustore.sdk.billingclient.status.Card

internal class CardPurchaseStatusMapper : CheckLoyaltyAvailabilityUseCase {
    
    /**
     * Returns null if the card is inactive, SBP if it has no loyalty offer, SBOLPAY if the offer's
     * minimum amount is positive, otherwise NOTAPAY.
     */
    override fun resolve(card: Card): LoyaltyAvailability? {
        val activeCard = if (card.loyaltyAvailability) card else null
        if (activeCard == null) {
            return null
        }
        
        // The let block yields Unit when it does not return, so the elvis returns SBP only for a
        // missing offer; a non-positive minimum amount falls through to NOTAPAY.
        activeCard.loyalty?.let { subscription ->
            if ((subscription.minAmount ?: 0) > 0) {
                return LoyaltyAvailability.SBOLPAY
            }
        } ?: return LoyaltyAvailability.SBP
        
        return LoyaltyAvailability.NOTAPAY
    }
}
