/*
 * Callback contract that billing screens use to report user actions and request navigation. It
 * covers opening cards, banks, payment, loading, web or mobile confirmation screens, and showing
 * error or success screens. It also covers dismissing, hiding or closing the sheet, and finishing
 * with a success flag and a result Bundle.
 */
package ru.rustore.sdk.billingclient.listeners;

import android.os.Bundle;

import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragmentParameters;
import ru.rustore.sdk.billingclient.errors.ErrorKind;
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams;
import ru.rustore.sdk.billingclient.parcel.BillingParcelable;
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters;
import ru.rustore.sdk.billingclient.subscriptionresult.SubscriptionResult;
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams;

public interface ResultListener {
    void navigate(MobileConfirmationStartParams mobileConfirmationStartParams);

    void openCards();

    void handleErrorAction(ErrorAction errorAction, BillingParcelable billingParcelable);

    void onDismiss();

    void openScreen(ScreenType screenType);

    void onFinished(boolean success, Bundle bundle);

    void onHide();

    void openPayment(Bundle bundle);

    void openPaymentWithAction(ErrorKind errorKind);

    /**
     * navigate is overloaded on three parameter types. A call with a bare null argument is
     * ambiguous and does not compile unless it is cast to one of them.
     */
    void navigate(PaymentErrorFragmentParameters paymentErrorFragmentParameters);

    void navigate(PaymentSuccessFragmentParameters paymentSuccessFragmentParameters);

    void openDeeplinkResult(Bundle bundle);

    void openBanks(Bundle bundle);

    void openLoading();

    void hideSheet();

    void close();

    void openMobilePayment(SubscriptionResult subscriptionResult);

    void onWebScreen(WebScreenStartParams webScreenStartParams);
}
