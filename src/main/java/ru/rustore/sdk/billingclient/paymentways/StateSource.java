package ru.rustore.sdk.billingclient.paymentways;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds the payment-ways state flow and accepts PaymentWay listeners.
 */
public interface StateSource {

    void addListener(final PaymentWaysController.PaymentWay listener);

    MutableStateFlow getState();

}
