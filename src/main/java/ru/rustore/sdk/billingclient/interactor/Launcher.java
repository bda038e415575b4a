/*
 * Maps an invoice state, a card and a flag to a LoyaltyState.
 */
package ru.rustore.sdk.billingclient.interactor;

import ru.rustore.sdk.billingclient.cardwidget.LoyaltyState;
import ru.rustore.sdk.billingclient.status.Card;
import ru.rustore.sdk.billingclient.status.Invoice;

public interface Launcher {
    LoyaltyState create(Invoice.InvoiceState info, Card card, boolean flag);
}
