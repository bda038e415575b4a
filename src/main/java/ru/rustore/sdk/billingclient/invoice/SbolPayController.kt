/*
 * Contract for a payment-way controller: eventFlow carries PaymentState events and enabledFlow a
 * flag, while reset, setActive, clear and isAvailable drive its state.
 */
package ru.rustore.sdk.billingclient.invoice

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.paymentways.Refreshable

internal interface SbolPayController : Refreshable {
    val eventFlow: MutableSharedFlow<PaymentState>
    val enabledFlow: MutableStateFlow<Boolean>
    fun reset()

    fun setActive(active: Boolean)

    fun clear()
    suspend fun isAvailable(): Boolean
}
