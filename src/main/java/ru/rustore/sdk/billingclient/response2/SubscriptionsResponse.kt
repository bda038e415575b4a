/*
 * Holds a subscriptions reply: the ErrorResponse fields, an error list and an optional
 * SubscriptionsPayload. Equality, hashing and toString are hand-written over all six fields, so
 * changing the constructor means updating all three.
 */
package ru.rustore.sdk.billingclient.response2

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchase.SubscriptionsPayload

internal class SubscriptionsResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
    val payload: SubscriptionsPayload?,
) : ErrorResponse {
    /**
     * Checks run field by field and stop at the first mismatch; the payload is compared with its
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is SubscriptionsResponse) return false

        if(this.meta != other.meta) return false

        if(this.code != other.code) return false

        if(this.errorMessage != other.errorMessage) return false

        if(this.errorDescription != other.errorDescription) return false

        if(this.errors != other.errors) return false

        if(this.payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Meta enters only through its traceId. Example: null meta and code 2 give 2, and the four
        // null fields then make 2 × 31^4 = 1,847,042.
        result = result * 31 + (this.meta?.traceId?.hashCode() ?: 0)
        result = result * 31 + this.code.hashCode()
        result = result * 31 + (this.errorMessage?.hashCode() ?: 0)
        result = result * 31 + (this.errorDescription?.hashCode() ?: 0)
        result = result * 31 + (this.errors?.hashCode() ?: 0)
        result = result * 31 + (this.payload?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested meta, errors and payload print through their own toString.
     */
    override fun toString(): String = "SubscriptionsResponse(" +
        "meta=$meta, " +
        "code=$code, " +
        "errorMessage=$errorMessage, " +
        "errorDescription=$errorDescription, " +
        "errors=$errors, " +
        "payload=$payload" +
    ")"
}
