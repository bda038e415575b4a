package ru.rustore.sdk.billingclient.cardstatus;

import ru.rustore.sdk.billingclient.status.Card;

public interface CheckLoyaltyAvailabilityUseCase {
    /**
     * Which bonuses a payment with the card can get; null for an inactive card.
     */
    LoyaltyAvailability resolve(Card card);
}
