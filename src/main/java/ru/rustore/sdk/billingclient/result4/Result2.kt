/*
 * Models a three-way outcome. Succeed and Cancelled both carry a completion payload, and Failed
 * carries a failure payload.
 */
package ru.rustore.sdk.billingclient.result4

sealed interface Result2<TCompletion : Payload?, TFailure : Payload?> {

    /**
     * Declared on the sealed interface, so callers can read the payload without first matching the
     * variant.
     */
    val payload: Payload?

    data class Succeed<TCompletion : Payload, TFailure : Payload>(override val payload: TCompletion) :
        Result2<TCompletion, TFailure>

    data class Cancelled<TCompletion : Payload, TFailure : Payload>(override val payload: TCompletion) :
        Result2<TCompletion, TFailure>

    data class Failed<TCompletion : Payload, TFailure : Payload>(override val payload: TFailure) :
        Result2<TCompletion, TFailure>
}
