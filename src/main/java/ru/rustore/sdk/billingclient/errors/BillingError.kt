/*
 * Defines a sealed hierarchy of billing errors. PaymentFailure groups the payment-time errors, and
 * InvoiceError sits beside it. Each leaf is a data class that carries an optional user message,
 * numeric code, description and trace id. Every leaf hands these values up to BillingError, which
 * builds the exception message and passes the trace id on to BillingException. Because the
 * hierarchy is sealed, a when over BillingError or PaymentFailure can cover every case without an
 * else branch.
 */
package ru.rustore.sdk.billingclient.errors

/**
 * The message is fixed when the object is constructed. For example, user message "Declined", code
 * 51 and description null give the message "Declined 51".
 */
sealed class BillingError(
    userMessage: String?,
    description: String?,
    code: Int?,
    traceId: String?
) : BillingException(
    // The message joins the non-null parts: user message, code, description.
    message = listOfNotNull(userMessage, code, description).joinToString(separator = " "),
    traceId = traceId
) {

    /**
     * Leaves implement these as data-class properties, so they take part in equals, hashCode,
     * toString and copy. Calling copy runs the constructor again, so the message is rebuilt.
     */
    abstract val userMessage: String?

    abstract val description: String?

    abstract val code: Int?

    sealed class PaymentFailure(
        userMessage: String?,
        description: String?,
        code: Int?,
        traceId: String?
    ) : BillingError(
        userMessage = userMessage,
        description = description,
        code = code,
        traceId = traceId
    ) {

        // Leaves declare code before description, but the positional super call passes description
        // before code to match PaymentFailure.
        data class PaymentError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
            override val traceId: String?
        ) : PaymentFailure(userMessage, description, code, traceId)

        data class PaymentCancelledError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
            override val traceId: String?
        ) : PaymentFailure(userMessage, description, code, traceId)

        // Every field defaults to null, so this error can be created with no arguments.
        data class PaymentCheckingError(
            override val userMessage: String? = null,
            override val code: Int? = null,
            override val description: String? = null,
            override val traceId: String? = null
        ) : PaymentFailure(userMessage, description, code, traceId)

        data class AlreadyPayedError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
            override val traceId: String?
        ) : PaymentFailure(userMessage, description, code, traceId)

        // Internal, so code outside this module can only handle it as PaymentFailure or
        // BillingError.
        internal data class PhoneValidationError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
            override val traceId: String?
        ) : PaymentFailure(userMessage, description, code, traceId)

        // Internal and, like PaymentCheckingError, constructible with no arguments.
        internal data class PurchaseCheckingError(
            override val userMessage: String? = null,
            override val code: Int? = null,
            override val description: String? = null,
            override val traceId: String? = null
        ) : PaymentFailure(userMessage, description, code, traceId)

        data class InvoiceIsInProgressError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
            override val traceId: String?
        ) : PaymentFailure(userMessage, description, code, traceId)

        data class InsufficientFundsError(
            override val userMessage: String?,
            override val code: Int?,
            override val description: String?,
            override val traceId: String?
        ) : PaymentFailure(userMessage, description, code, traceId)
    }

    /**
     * Extends BillingError directly, so it is not a PaymentFailure and falls outside any when
     * branch on that type.
     */
    data class InvoiceError(
        override val userMessage: String?,
        override val code: Int?,
        override val description: String?,
        override val traceId: String?
    ) : BillingError(
        userMessage = userMessage,
        description = description,
        code = code,
        traceId = traceId
    )

}
