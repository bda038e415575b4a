package ru.rustore.sdk.billingclient.errormapping

import kotlinx.coroutines.TimeoutCancellationException
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.errors.LongPollingErrors
import ru.rustore.sdk.billingclient.errors.findTraceId
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.invoicedetails2.PaymentWayVO
import ru.rustore.sdk.billingclient.payment3.PaymentStatus
import ru.rustore.sdk.billingclient.paymenterror.ErrorInfo
import ru.rustore.sdk.billingclient.status.Invoice

/**
 * Переводит ошибки в то, что показывают экраны: текст экрана ошибки и вид кнопки действия.
 */
internal object ErrorMapper {

    /** Вид кнопки действия для ошибки: загрузка повторяется, ожидание статуса проверяет его снова. */
    fun map(throwable: Throwable?): ErrorKind = errorKindOf(throwable)

    fun toErrorKind(throwable: Throwable?): ErrorKind = errorKindOf(throwable)

    /** Текст ошибки; [title] — текст, заданный вызывающим, иначе сообщение ошибки. */
    fun map(title: String?, throwable: Throwable?): ErrorInfo = createErrorInfo(null, throwable, title)

    fun mapMessage(title: String?, throwable: Throwable?): ErrorInfo = createErrorInfo(null, throwable, title)

    fun mapError(title: String?, throwable: Throwable?): ErrorInfo = createErrorInfo(null, throwable, title)

    fun toErrorMessage(message: String?, throwable: Throwable?): ErrorInfo = createErrorInfo(null, throwable, message)

    fun toErrorState(message: String?, throwable: Throwable?): ErrorInfo = createErrorInfo(null, throwable, message)

    /** Счёт для показа; [loyaltyInfo] — показывать ли состояние бонусов. */
    fun toInvoiceVO(invoice: Invoice, loyaltyInfo: Boolean): InvoiceVO = InvoiceVO(
        invoiceId = invoice.invoiceId,
        icon = invoice.icon,
        title = invoice.title,
        visibleAmount = invoice.visibleAmount,
        hasValidCards = invoice.cards.isNotEmpty(),
        paymentWays = invoice.items.map { PaymentWayVO(it.type, it.title) },
        paymentActionByCard = invoice.cards.firstOrNull()?.info.orEmpty(),
        loyaltyInfoState = if (loyaltyInfo) invoice.loyaltyInfoState else Invoice.InvoiceState.NONE,
    )
}

/**
 * Текст ошибки: [title], иначе сообщение для пользователя, если оно есть, иначе общий текст; с кодом и
 * трассировкой ([traceId] из ответа сервера, иначе из ошибки).
 */
internal fun createErrorInfo(traceId: String?, throwable: Throwable?, title: String? = null): ErrorInfo {
    val trace = traceId ?: throwable?.findTraceId()
    val code = (throwable as? BillingError)?.code?.toString()
    val message = title ?: (throwable as? BillingError)?.userMessage
    return if (message.isNullOrEmpty()) {
        ErrorInfo.WithMessageRes(trace, R.string.paylib_native_payment_unknown_error, code)
    } else {
        ErrorInfo.Text(trace, message, code)
    }
}

internal fun errorKindOf(throwable: Throwable?): ErrorKind = when (throwable) {
    null -> ErrorKind.Unknown
    is LongPollingErrors, is TimeoutCancellationException -> ErrorKind.CheckPaymentStatus
    is BillingError.PaymentFailure -> ErrorKind.RetryPayment
    is BillingError -> ErrorKind.LOADING
    else -> ErrorKind.Default
}

/** Ошибку показывают как свою, когда она пришла от сервера оплаты с кодом или текстом. */
internal fun isHandledError(throwable: Throwable?): Boolean =
    throwable is BillingError && (throwable.code != null || !throwable.userMessage.isNullOrEmpty())

internal fun throwableOf(status: PaymentStatus): Throwable = when (status) {
    PaymentStatus.CANCELLED -> BillingError.PaymentFailure.PaymentCancelledError(null, null, null, null)
    PaymentStatus.TIMEOUT -> BillingError.PaymentFailure.PaymentCheckingError()
    else -> BillingError.PaymentFailure.PaymentError(null, null, null, null)
}
