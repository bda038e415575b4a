/*
 * Gives the error screen a title as a string resource id; when no title is given,
 * PaymentErrorFragment shows a default one.
 */
package ru.rustore.sdk.billingclient.paymenterror

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Заголовок экрана ошибки.
 */
sealed class ErrorTitle : Parcelable {
    @Parcelize
    data class ErrorTitleContent(val title: Int) : ErrorTitle()
}
