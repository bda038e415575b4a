/*
 * Pairs void methods that clear or update with an order id, purchase ids, an error or a
 * PaymentCompletion with getters for a purchase id and a PaylibState.
 */
package ru.rustore.sdk.billingclient.presentation;

import ru.rustore.sdk.billingclient.payment3.PaymentCompletion;

public interface View2 {
    void clear();

    void updateWithOrderId(String orderId);

    /**
     * Both ids are Strings in the order invoiceId then purchaseId, so a swapped call still
     * compiles.
     */
    void updateWithProductPurchase(String invoiceId, String purchaseId);

    void updateWithError(Throwable error);

    void updateWithCompletion(PaymentCompletion purchase);

    /**
     * Starts a product purchase with its parameters.
     */
    void startProductPurchase(PaylibState.FinishingState.FlowArgs event);

    String getPurchaseId();

    PaylibState getPaylibState();
}
