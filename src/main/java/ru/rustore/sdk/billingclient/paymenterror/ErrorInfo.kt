package ru.rustore.sdk.billingclient.paymenterror

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Текст ошибки на экране ошибки: строка из ресурсов или текст сервера, с идентификатором трассировки.
 */
sealed class ErrorInfo : Parcelable {
    abstract val traceId: String?

    @Parcelize
    data class Resource(override val traceId: String?, val messageRes: Int, val code: String?) : ErrorInfo()

    @Parcelize
    data class WithMessageRes(override val traceId: String?, val messageRes: Int, val code: String?) : ErrorInfo()

    @Parcelize
    data class Text(override val traceId: String?, val message: String, val code: String?) : ErrorInfo()
}
