/*
 * Models the ways a payment can finish as a sealed hierarchy, so a when over PaymentCompletion can
 * cover every case without an else branch.
 */
package ru.rustore.sdk.billingclient.payment3

import ru.rustore.sdk.billingclient.result.DeeplinkEventType
import ru.rustore.sdk.billingclient.result.PaymentSourceState

sealed class PaymentCompletion {
    data class SbolPayCompleted(
        val state: DeeplinkEventType
    ) : PaymentCompletion()

    /**
     * Carries the same event type as SbolPayCompleted and adds the payment source state.
     */
    data class SbolPayCompletedWithState(
        val state: DeeplinkEventType,
        val sourceState: PaymentSourceState
    ) : PaymentCompletion()

    data class SbpPayCompletedWithState(
        val sourceState: PaymentSourceState
    ) : PaymentCompletion()

    /**
     * This is the only variant with an explicit success flag.
     */
    data class TPayCompletedWithState(
        val sourceState: PaymentSourceState,
        val isSuccessful: Boolean
    ) : PaymentCompletion()
}
