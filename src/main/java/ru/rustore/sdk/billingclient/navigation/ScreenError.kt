/*
 * Closed set of error inputs that ErrorRouter.navigate branches on, one subclass per source: no
 * detail, a throwable, a deeplink result, a payment status payload or a purchase state payload.
 * Apart from the FormError singleton, each subclass writes its own value equality, so two
 * instances with equal fields compare and hash alike.
 */
package ru.rustore.sdk.billingclient.navigation

import ru.rustore.sdk.billingclient.deeplink.DeeplinkResultStatus
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload
import ru.rustore.sdk.billingclient.payload.PurchaseStatePayload

internal sealed class ScreenError {
    object FormError : ScreenError()

    class WithThrowable(
        val throwable: Throwable?,
        val longPolling: Boolean
    ) : ScreenError() {
        /**
         * Combines the throwable's hash, or 0 when it is null, with 1 or 0 for longPolling; e.g. a
         * null throwable with longPolling true gives 31*0+1 = 1.
         */
        override fun hashCode(): Int = 31 * (throwable?.hashCode() ?: 0) + (if (longPolling) 1 else 0)
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithThrowable) return false
            // Throwables compare by reference unless a subclass overrides equals, so two
            // separately created but identical exceptions differ.
            if (throwable != other.throwable) return false
            return longPolling == other.longPolling
        }

        override fun toString(): String =
            "WithThrowable(throwable=$throwable, isLongPolling=$longPolling)"
    }

    class WithDeeplinkResult(
        val state: DeeplinkResultStatus
    ) : ScreenError() {
        override fun hashCode(): Int = 31 * state.hashCode() + 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithDeeplinkResult) return false
            return state == other.state
        }

        override fun toString(): String =
            "WithDeeplinkResultState(state=$state, isLongPolling=false)"
    }

    class WithPaymentStatus(
        val payload: PaymentStatusPayload
    ) : ScreenError() {
        override fun hashCode(): Int = 31 * payload.hashCode() + 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithPaymentStatus) return false
            return payload == other.payload
        }

        override fun toString(): String =
            "WithPaymentStatusPayload(payload=$payload, isLongPolling=false)"
    }

    class WithPurchaseState(
        val payload: PurchaseStatePayload
    ) : ScreenError() {
        /**
         * The trailing +1 mirrors the isLongPolling=true that toString reports, while the
         * payment-status and deeplink cases add 0.
         */
        override fun hashCode(): Int = 31 * payload.hashCode() + 1
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithPurchaseState) return false
            return payload == other.payload
        }

        override fun toString(): String =
            "WithPurchaseStatePayload(payload=$payload, isLongPolling=true)"
    }
}
