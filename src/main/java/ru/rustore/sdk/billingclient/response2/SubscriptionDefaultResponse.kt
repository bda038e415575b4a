/*
 * Holds a subscription reply with metadata, a code, optional error texts and an error list, and no
 * payload, behind the ErrorResponse interface. Equality, hashing and toString are hand-written
 * over these five fields and must change together.
 */
package ru.rustore.sdk.billingclient.response2

import ru.rustore.sdk.billingclient.model.DigitalShopGeneralError
import ru.rustore.sdk.billingclient.model.ErrorResponse
import ru.rustore.sdk.billingclient.model.RequestMeta

internal class SubscriptionDefaultResponse(
    override val meta: RequestMeta?,
    override val code: Int,
    override val errorMessage: String?,
    override val errorDescription: String?,
    val errors: List<DigitalShopGeneralError>?,
) : ErrorResponse {
    /**
     * Two responses are equal only when all five fields match; a null field equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is SubscriptionDefaultResponse) return false

        if(this.meta != other.meta) return false

        if(this.code != other.code) return false

        if(this.errorMessage != other.errorMessage) return false

        if(this.errorDescription != other.errorDescription) return false

        if(this.errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Meta enters the hash through its traceId alone. With null meta, code 0 and all other
        // fields null, every step adds 0, so the result is 0.
        result = result * 31 + (this.meta?.traceId?.hashCode() ?: 0)
        result = result * 31 + this.code.hashCode()
        result = result * 31 + (this.errorMessage?.hashCode() ?: 0)
        result = result * 31 + (this.errorDescription?.hashCode() ?: 0)
        result = result * 31 + (this.errors?.hashCode() ?: 0)
        return result
    }

    /**
     * Nullable fields print as the text null, for example errors=null.
     */
    override fun toString(): String = "SubscriptionDefaultResponse(" +
        "meta=$meta, " +
        "code=$code, " +
        "errorMessage=$errorMessage, " +
        "errorDescription=$errorDescription, " +
        "errors=$errors" +
    ")"
}
