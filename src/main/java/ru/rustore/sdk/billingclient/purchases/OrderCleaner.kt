package ru.rustore.sdk.billingclient.purchases

import ru.rustore.sdk.billingclient.payment3.ConfirmPaymentResult
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload

internal interface OrderCleaner {
    /**
     * The timeout is nullable, so implementations must accept a null timeout.
     */
    suspend fun getPaymentStatus(timeoutSec: Long?): Result<PaymentStatusPayload?>

    suspend fun pay(): Result<ConfirmPaymentResult>
}
