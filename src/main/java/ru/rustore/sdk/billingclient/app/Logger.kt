package ru.rustore.sdk.billingclient.app

import kotlinx.coroutines.flow.Flow
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysState
import ru.rustore.sdk.billingclient.paymentways.Refreshable

/**
 * Обработчик виджета способа оплаты через приложение банка (T-Pay): доступен ли способ, оплата им,
 * доступность отметки и состояние оплаты.
 */
internal interface Logger : Refreshable {
    suspend fun isAvailable(): Boolean

    fun release()

    /** Способ оплаты — единственный в списке. */
    fun setSingleWay(single: Boolean)

    fun disabledState(): Flow<Boolean>

    fun statusFlow(): Flow<PaymentWaysState>
}
