package ru.rustore.sdk.billingclient.cardstatus;

import ru.rustore.sdk.billingclient.status.Card;

public interface CheckLoyaltyAvailabilityUseCase {
    /**
     * Maps one card to an int whose meaning is set by implementations.
     */
    int resolve(Card card);
}
