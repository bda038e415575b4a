/*
 * Reads and replaces a single CardEvent through a getter/setter pair.
 */
package ru.rustore.sdk.billingclient.card;

import ru.rustore.sdk.billingclient.status.CardEvent;

public interface ValueAccessor {
    CardEvent getValue();

    void setValue(CardEvent cardEvent);
}
