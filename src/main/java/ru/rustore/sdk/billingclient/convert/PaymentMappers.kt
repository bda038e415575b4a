/*
 * Turns a get-invoice response into app-facing models: a payment status payload, billing errors,
 * and an invoice with cards, payment methods and an extra-action tag. requireInvoice is the gate:
 * it checks that an invoice is present and what its status is, throws the matching BillingError,
 * and calls toInvoice only when the invoice may be shown. Status, error-type and payment-kind
 * enums are mapped through their ordinals, so reordering those enums silently changes the results.
 * Card numbers on both paths are masked with MASK_REGEX.
 */
package ru.rustore.sdk.billingclient.convert

import java.math.BigDecimal
import ru.rustore.sdk.billingclient.invoice.InvoiceStatus
import ru.rustore.sdk.billingclient.error2.ErrorModel
import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.payment3.PaymentStatus
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoiceResponse
import ru.rustore.sdk.billingclient.status.Invoice
import ru.rustore.sdk.billingclient.status.Invoice.InvoiceState
import ru.rustore.sdk.billingclient.status.Loyalty
import ru.rustore.sdk.billingclient.status.PaymentTag

/**
 * Matches any single '*', 'X' or '}' character, and each match is replaced one for one, so "1234
 * **** 5678" becomes "1234 •••• 5678".
 */
internal val MASK_REGEX = Regex("[*X}]")

// Statuses are grouped by their position in InvoiceStatus.
internal fun GetInvoiceResponse.toPaymentResult(): PaymentStatusPayload = PaymentStatusPayload(
    paymentStatus = when (invoiceStatus.ordinal) {
        // Ordinals 3, 4 and 6 count as success, and any ordinal outside 0..7 throws instead of
        // falling back to a default.
        4, 6, 3 -> PaymentStatus.SUCCESS

        2 -> PaymentStatus.CANCELLED

        0, 5 -> PaymentStatus.ERROR

        1, 7 -> PaymentStatus.TIMEOUT

        else -> throw NoWhenBranchMatchedException()
    },
    isRequestWithLongPollingTimedOut = error?.code == 10,
    userMessage = error?.userMessage,
    traceId = meta?.traceId,
    isSubscription = invoice?.isTds,
    cardNumber = paymentInfo?.cardNumber?.replace(MASK_REGEX, "•"),
)

/**
 * Copies the message, description and code from the error and the trace id from the meta; when
 * both are null, every field is null.
 */
internal fun toErrorDetails(
    meta: RequestMeta?,
    error: ErrorModel?,
): BillingError.PaymentFailure.PaymentError = BillingError.PaymentFailure.PaymentError(
    userMessage = error?.userMessage,
    description = error?.description,
    code = error?.code,
    traceId = meta?.traceId,
)

/**
 * Builds the same fields as toErrorDetails but as an InvoiceError, which requireInvoice throws for
 * most rejected responses.
 */
internal fun toErrorException(
    meta: RequestMeta?,
    error: ErrorModel?,
): BillingError.InvoiceError = BillingError.InvoiceError(
    userMessage = error?.userMessage,
    description = error?.description,
    code = error?.code,
    traceId = meta?.traceId,
)

/**
 * Picks the card whose id parses to the largest int, so ids "1", "3" and "2" select "3"; an empty
 * list gives null, and a non-numeric id throws NumberFormatException.
 */
internal fun Invoice.selectHighestPriority() = this.cards.maxByOrNull { it.id.toInt() }

internal fun GetInvoiceResponse.toInvoice(
    invoiceId: String,
): ru.rustore.sdk.billingclient.status.Invoice {
    val imageUrl = image.orEmpty()
    // A missing title falls back to the subtitle, then to an empty string.
    val title = invoice?.params?.title ?: invoice?.params?.subtitle.orEmpty()
    // Throws IllegalArgumentException when the invoice, its params or the amount is missing, so
    // the invoice is known to be non-null from here on.
    val price = requireNotNull(invoice?.params?.amount).toLong()
    val orderId = invoice?.params?.orderNumber.orEmpty()
    val invoiceCurrency = invoice?.params?.currency
    // The amount is in kopecks: 10050 shows as "100.5 ₽", 10000 as "100 ₽".
    val visibleAmount = BigDecimal.valueOf(price, 2).stripTrailingZeros().toPlainString() + " " +
        (if (invoiceCurrency == null || invoiceCurrency == "RUB") "₽" else invoiceCurrency)
    // A card's id is its priority as text, which selectHighestPriority later parses back to an
    // int; info joins the brand and the masked number and skips either when null, e.g. "Visa ••••
    // 1234".
    val cards = cards.map { card ->
        ru.rustore.sdk.billingclient.status.Card(
            id = card.priority.toString(),
            info = listOfNotNull(
                card.brand,
                card.number?.replace(MASK_REGEX, "•")
            ).joinToString(" "),
            image = card.imageUrl.orEmpty(),
            bankName = card.itemDescription?.text.orEmpty(),
            loyaltyAvailability = card.isEnabled,
            loyalty = card.itemDetails?.run {
                // The arguments are positional, so their order must match the Loyalty
                // constructor.
                Loyalty(
                    trimmedTrialDuration,
                    trimmedPeriodDuration,
                    id,
                    periodType,
                    title,
                    description
                )
            },
            // Error types are numbered from 1 in declaration order, 0 means no error type
            status = card.errorType?.let { it.ordinal + 1 } ?: 0,
        )
    }

    // Payment kinds are matched by their position in the kind enum
    val methods = methods.mapNotNull {
        // Methods with kind ordinal 5 or no kind are dropped, and any ordinal above 6 throws.
        ru.rustore.sdk.billingclient.status.InvoiceItem(
            type = when (it.kind?.ordinal) {
                0 -> ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType.CARD
                1 -> ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType.MOBILE
                2 -> ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType.NEW
                3 -> ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType.TBANK
                4 -> ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType.SBOLPAY
                6 -> ru.rustore.sdk.billingclient.status.InvoiceItem.PaymentMethodType.BISTRO
                5, null -> return@mapNotNull null
                else -> throw NoWhenBranchMatchedException()
            },
            title = it.name,
            description = it.description,
        )
    }.toList()
    // Kind ordinal 2 uses profileId as the url and ordinal 5 uses accountId; a missing id or any
    // other kind gives no tag.
    val paymentTag = when (paymentInfo?.extraAction?.kind?.ordinal) {
        2 -> paymentInfo?.extraAction?.profileId?.let { profileId ->
            PaymentTag.SbolPay(url = profileId)
        }

        5 -> paymentInfo?.extraAction?.accountId?.let { accountId ->
            PaymentTag.Web(url = accountId)
        }

        else -> null
    }
    // The cards are copied into a new ArrayList before being handed to the invoice.
    return ru.rustore.sdk.billingclient.status.Invoice(
        invoiceId = invoiceId,
        orderId = orderId,
        icon = imageUrl,
        title = title,
        amountValue = price,
        visibleAmount = visibleAmount,
        currency = invoiceCurrency,
        cards = ArrayList(cards),
        items = methods,
        tag = paymentTag,
        loyaltyInfoState = when {
            // Loaded wins when any card carries loyalty details; otherwise one enabled card is
            // enough for READY_TO_LOAD.
            cards.any { it.loyalty != null } -> InvoiceState.LOADED
            cards.any { it.loyaltyAvailability } -> InvoiceState.READY_TO_LOAD
            else -> InvoiceState.NONE
        },
        isSubscription = invoice?.isTds ?: false,
        canSaveBindings = invoice?.isRetryable ?: true,
    )
}


/**
 * Checks run in a fixed order, and the first check that matches decides the result, so moving a
 * check changes which error the caller receives.
 */
@Throws(
    BillingError.InvoiceError::class,
    BillingError.PaymentFailure.AlreadyPayedError::class,
    BillingError.PaymentFailure.InvoiceIsInProgressError::class,
    BillingError.PaymentFailure.PaymentCancelledError::class,
)
internal fun GetInvoiceResponse.requireInvoice(
    invoiceId: String,
    isTdsPayment: Boolean,
    allowCardSelected: Boolean,
): ru.rustore.sdk.billingclient.status.Invoice {
    if (invoice == null) throw toErrorException(meta, error)
    // Tested before the ordinal switch, so a non-3-DS executed payment fails here and never
    // reaches the show-invoice branch below.
    if (invoiceStatus == InvoiceStatus.EXECUTED && !isTdsPayment) throw toErrorException(meta, error)
    // PAID and CONFIRMED are settled before the ordinal switch, so these two statuses can never be
    // reported as cancelled.
    if (invoiceStatus == InvoiceStatus.PAID || invoiceStatus == InvoiceStatus.CONFIRMED) {
        return if (allowCardSelected) toInvoice(invoiceId)
        else throw BillingError.PaymentFailure.AlreadyPayedError(
            error?.userMessage,
            error?.code,
            error?.description,
            meta?.traceId
        )
    }
    // Statuses are matched by their position in InvoiceStatus
    when (invoiceStatus.ordinal) {
        // Any of these four ordinals throws cancellation, carrying whatever error fields are
        // present, possibly all null.
        6, 2, 5, 7 -> throw BillingError.PaymentFailure.PaymentCancelledError(
            error?.userMessage,
            error?.code,
            error?.description,
            meta?.traceId
        )

        else -> {
            // An executed 3-DS payment or a created invoice with error code 0 can still be shown
            if ((invoiceStatus == InvoiceStatus.EXECUTED && isTdsPayment) ||
                (invoiceStatus == InvoiceStatus.CREATED && error?.code == 0)
            ) return toInvoice(invoiceId)

            // Only error code 2 means the invoice is in progress; error is smart-cast here because
            // the comparison already proved it non-null, and every other case, including CREATED
            // with no error, becomes an InvoiceError.
            if (error?.code == 2) throw BillingError.PaymentFailure.InvoiceIsInProgressError(
                error.userMessage,
                error.code,
                error.description,
                meta?.traceId
            )
            else throw toErrorException(meta, error)
        }
    }
}
