package ru.rustore.sdk.billingclient.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Параметры экрана успешной оплаты: оплачено ли, подписка ли это и номер карты, если она сохранена.
 */
@Parcelize
data class PaymentSuccessFragmentParameters(
    val isPaid: Boolean,
    val isSubscribe: Boolean,
    val cardNumber: String?,
) : Parcelable
