package ru.rustore.sdk.billingclient.listeners;

import android.os.Bundle;

import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragmentParameters;
import ru.rustore.sdk.billingclient.errors.ErrorKind;
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams;
import ru.rustore.sdk.billingclient.parcel.BillingParcelable;
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters;
import ru.rustore.sdk.billingclient.subscriptionresult.SubscriptionResult;
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams;

/**
 * Callbacks for billing screen and result events. Each method takes at most one argument.
 * HandlerFactory obtains an implementation through a DelegateFactory and casts it to this type.
 */
public interface ResultListener {
    void navigate(MobileConfirmationStartParams mobileConfirmationStartParams);

    void onComplete();

    void onDispatch(ErrorAction errorAction, BillingParcelable billingParcelable);

    void onDismiss();

    void onFailure(ScreenType screenType);

    void onFinished(boolean success, Bundle bundle);

    void onHide();

    void onPending(Bundle bundle);

    void onProduct(ErrorKind errorKind);

    void navigate(PaymentErrorFragmentParameters paymentErrorFragmentParameters);

    void navigate(PaymentSuccessFragmentParameters paymentSuccessFragmentParameters);

    void onRestore(Bundle bundle);

    void onResult(Bundle bundle);

    void onRetry();

    void onShow();

    void onStarted();

    void onSubscription(SubscriptionResult subscriptionResult);

    void onWebScreen(WebScreenStartParams webScreenStartParams);
}
