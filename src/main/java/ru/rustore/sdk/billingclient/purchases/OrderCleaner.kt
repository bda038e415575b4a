package ru.rustore.sdk.billingclient.purchases

import ru.rustore.sdk.billingclient.payment3.ConfirmPaymentResult
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload

internal interface OrderCleaner {
    /**
     * The order id is nullable, so implementations must accept a null id.
     */
    suspend fun removeOrder(orderId: Long?): Result<PaymentStatusPayload?>

    suspend fun removeAllOrders(): Result<ConfirmPaymentResult>
}
