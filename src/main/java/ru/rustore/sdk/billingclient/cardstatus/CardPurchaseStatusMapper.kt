package ru.rustore.sdk.billingclient.cardstatus

import ru.rustore.sdk.billingclient.status.Card

internal class CardPurchaseStatusMapper : CheckLoyaltyAvailabilityUseCase {
    
    /**
     * Returns 0 if the card is inactive, 2 if it has no subscription,
     * 1 if daysUntilPayment is positive, otherwise 3.
     */
    override fun resolve(card: Card): Int {
        val activeCard = if (card.isActive) card else null
        if (activeCard == null) {
            return 0
        }
        
        // The let block yields Unit when it does not return, so the elvis returns 2 only for a
        // null subscription; non-positive daysUntilPayment falls through to 3.
        activeCard.subscription?.let { subscription ->
            if (subscription.daysUntilPayment > 0) {
                return 1
            }
        } ?: return 2
        
        return 3
    }
}
