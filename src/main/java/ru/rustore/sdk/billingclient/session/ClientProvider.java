package ru.rustore.sdk.billingclient.session;

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController;

/**
 * Exposes the selected payment method to whoever holds this provider.
 */
public interface ClientProvider {
    PaymentWaysController.PaymentWay getPaymentMethod();
}
