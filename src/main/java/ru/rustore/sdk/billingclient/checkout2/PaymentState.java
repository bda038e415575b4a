/*
 * Base of the payment states: a shared EmptyState singleton and a field-less ErrorState.
 */
package ru.rustore.sdk.billingclient.checkout2;

public abstract class PaymentState {

    public static final class EmptyState extends PaymentState {
        public static final EmptyState instance = new EmptyState();
    }

    public static final class ErrorState extends PaymentState {
    }

}
