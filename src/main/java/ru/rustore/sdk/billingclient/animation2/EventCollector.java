/*
 * Collects Resource values from a purchase-state flow and turns each one into a callback on its
 * PaymentStateSession owner. Loading fires the loading callback. Content is routed by the purchase
 * state's ordinal, either to success followed by a router status update, or to the purchase-error
 * handler. Error either re-collects the flow on a long-polling timeout or reports the failure. The
 * index counts retries already made and is compared with the checker's maxRetries, so each retry
 * uses a new collector instead of changing this one.
 */
package ru.rustore.sdk.billingclient.animation2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

import ru.rustore.sdk.billingclient.errors.BillingException;
import ru.rustore.sdk.billingclient.errors.LongPollingErrors;
import ru.rustore.sdk.billingclient.payload.PurchaseStatePayload;
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters;
import ru.rustore.sdk.billingclient.listeners.ErrorAction;
import ru.rustore.sdk.billingclient.listeners.RouteType;
import ru.rustore.sdk.billingclient.navigation.ScreenError;
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper;
import ru.rustore.sdk.billingclient.payment3.Resource;
import ru.rustore.sdk.billingclient.errors.ErrorKind;

public final class EventCollector implements FlowCollector {
    /**
     * The number of retries already spent. Once it reaches checker.maxRetries, a timeout is
     * reported instead of retried.
     */
    public final int index;
    public final PaymentStateChecker.PaymentStateSession owner;

    public EventCollector(PaymentStateChecker.PaymentStateSession paymentStateSession, int i) {
        this.owner = paymentStateSession;
        this.index = i;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Resource resource = (Resource) obj;
        PaymentStateChecker.PaymentStateSession paymentStateSession = this.owner;
        int i = this.index;
        if (resource instanceof Resource.Loading) {
            paymentStateSession.onPurchaseStateLoading.invoke();
        } else if (resource instanceof Resource.Content) {
            PurchaseStatePayload purchaseStatePayload = (PurchaseStatePayload) ((Resource.Content) resource).getContent();
            int ordinal = purchaseStatePayload.getState().ordinal();
            // Ordinals 1 to 3 count as a completed payment and ordinals 4 to 9 show an error
            // screen. Any other ordinal, including 0, throws NoWhenBranchMatchedException.
            if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                paymentStateSession.onSuccessfulPayment.invoke();
                // This runs after onSuccessfulPayment, so the success callback fires before the
                // status is sent to the router.
                paymentStateSession.sendStatusToRouter();
            } else {
                if (ordinal == 4 || ordinal == 5 || ordinal == 6 || ordinal == 7 || ordinal == 8 || ordinal == 9) {
                    ((Function1) paymentStateSession.showPurchaseError).invoke(new ScreenError.WithPurchaseState(purchaseStatePayload));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        } else if (resource instanceof Resource.Error) {
            BillingException billingException = ((Resource.Error) resource).getError();
            // A long-polling timeout is retried until the retry limit is reached
            if ((billingException instanceof LongPollingErrors.Timeout) && i < paymentStateSession.checker.maxRetries) {
                // Retries by collecting a new flow with index + 1. Starting at index 0 with
                // maxRetries 1, one retry runs before the error is reported.
                Object collectResult = paymentStateSession.checker.getPurchaseInfoModel.getFlow().collect(new EventCollector(paymentStateSession, i + 1), continuation);
                // If the nested collect suspends, the suspension marker is passed up so the
                // coroutine resumes later. Otherwise the retry has already completed and Unit is
                // returned.
                if (collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collectResult;
                }
                return Unit.INSTANCE;
            }
            Function1 errorHandler = paymentStateSession.onError;
            // With no onError handler, the failure becomes a navigation to the payment error
            // screen, carrying a deeplink-result action and the mapped error. With a handler, the
            // exception is passed to it wrapped in ScreenError.WithThrowable.
            if (errorHandler == null) {
                paymentStateSession.checker.router.navigate(new PaymentErrorFragmentParameters(null, ErrorMapper.INSTANCE.map(null, billingException), new ErrorAction(RouteType.DEEPLINK_RESULT, ErrorKind.DeeplinkResult.INSTANCE), false, ErrorCategory.UNHANDLED_FORM_ERROR, null));
            } else {
                errorHandler.invoke(new ScreenError.WithThrowable(billingException, true));
            }
        }
        return Unit.INSTANCE;
    }
}
