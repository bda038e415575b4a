/*
 * Defines what a payment-way controller exposes: untyped shared flows of side effects and events,
 * a suspending Boolean fetch, selection and start calls, and the fixed payment ways.
 */
package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.flow.MutableSharedFlow

internal interface PaymentWaysController {
    val sideEffects: MutableSharedFlow<Any>
    val events: MutableSharedFlow<Any>

    suspend fun fetchPaymentWays(): Boolean

    fun refreshSelectedWidget()

    fun start()

    fun clearSelection()

    enum class PaymentWay {
        SBOLPAY,
        BISTRO,
        TBANK,
        MOBILE,
        WEBPAY,
        CARD
    }
}
