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
     * Takes the finish parameters of a PaylibState.Finished state.
     */
    void showResult(PaylibState.Finished.PaylibFinishParams event);

    String getTitle();

    PaylibState getNavigator();
}
