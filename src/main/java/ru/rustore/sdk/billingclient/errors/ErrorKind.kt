package ru.rustore.sdk.billingclient.errors

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Что показывает и что делает кнопка: вид ошибки на кнопке действия экрана ошибки
 * (ErrorAction.actionButtonStyle) и надпись кнопки оплаты.
 */
sealed class ErrorKind : Parcelable {
    /** Кнопка без особого действия. */
    @Parcelize object AnalyticsSource : ErrorKind()

    @Parcelize object Default : ErrorKind()

    @Parcelize object Unknown : ErrorKind()

    @Parcelize object Unhandled : ErrorKind()

    /** Ошибка при загрузке: повтор возвращает на загрузку. */
    @Parcelize object LOADING : ErrorKind()

    /** Истекло ожидание статуса оплаты. */
    @Parcelize object LongPolling : ErrorKind()

    /** Повтор проверяет статус оплаты. */
    @Parcelize object CheckPaymentStatus : ErrorKind()

    /** Повтор заново проводит оплату. */
    @Parcelize object RetryPayment : ErrorKind()

    /** Ошибка пришла с результатом возврата из приложения банка. */
    @Parcelize object DeeplinkResult : ErrorKind()

    /** Кнопка оплаты нативным способом. */
    @Parcelize object NativePay : ErrorKind()

    @Parcelize data class Text(val message: String) : ErrorKind()

    @Parcelize data class PayWith(val text: Int) : ErrorKind()

    @Parcelize data class PaymentMessageText(val paymentAmount: String, val paymentMethod: String) : ErrorKind()
}
