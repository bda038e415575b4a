/*
 * Converts an error response into a payment domain exception, passing meta, code, message and
 * description as positional arguments in that order.
 */
package ru.rustore.sdk.billingclient.convert

import ru.rustore.sdk.billingclient.hashing.PaymentDomainException
import ru.rustore.sdk.billingclient.model.ErrorResponse

internal object DomainExceptionReference : (ErrorResponse) -> PaymentDomainException {
    override fun invoke(response: ErrorResponse): PaymentDomainException = PaymentDomainException(
        response.meta,
        response.code,
        response.errorMessage,
        response.errorDescription,
    )
}
