package ru.rustore.sdk.billingclient.session;

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController;

/**
 * Exposes a single Store to whoever holds this provider.
 */
public interface ClientProvider {
    PaymentWaysController.PaymentWay getStore();
}
