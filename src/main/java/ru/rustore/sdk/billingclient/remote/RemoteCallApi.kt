package ru.rustore.sdk.billingclient.remote

import ru.rustore.sdk.billingclient.purchase.ChangePaymentMethodPayload

interface RemoteCallApi {

    /**
     * Changes the payment method of the subscription purchase named by request; the result names
     * the invoice that pays with the new method.
     */
    suspend fun fetch(request: String): Result<ChangePaymentMethodPayload>
}
