/*
 * Contract the web payment widget uses to trigger selection and to observe the enabled state it
 * mirrors on its checkbox.
 */
package ru.rustore.sdk.billingclient.payment

import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.paymentways.Refreshable

internal interface WebPaymentPresenter : Refreshable {
    fun release()
    suspend fun awaitReady(): Boolean
    fun setSingleWay(single: Boolean)
    val enabledFlow: MutableStateFlow<Boolean>
    fun select()
}
