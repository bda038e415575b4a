package ru.rustore.sdk.billingclient.errors

/** Failures of a long-polling call. */
sealed class LongPollingErrors(message: String) : BillingException(message, null, null) {

    /** The wait ran out with the state unchanged; the call may be made again. */
    class Timeout : LongPollingErrors("Время ожидания статуса покупки истекло")
}
