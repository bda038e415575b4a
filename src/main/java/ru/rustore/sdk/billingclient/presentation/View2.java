package ru.rustore.sdk.billingclient.presentation;

import ru.rustore.sdk.billingclient.payment3.PaymentCompletion;

/**
 * View contract used by Repository, DeeplinkRepository and the presenters.
 */
public interface View2 {
    void clear();

    void showMessage(String message);

    void showDialog(String title, String message);

    void showError(Throwable error);

    void showPurchase(PaymentCompletion purchase);

    /**
     * Starts a product purchase with its parameters.
     */
    void showResult(PaylibState.FinishingState.FlowArgs event);

    String getTitle();

    PaylibState getNavigator();
}
