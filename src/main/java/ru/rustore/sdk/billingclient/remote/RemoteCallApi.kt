package ru.rustore.sdk.billingclient.remote

interface RemoteCallApi {

    /**
     * Changes the payment method of the subscription purchase named by request.
     */
    suspend fun fetch(request: String): Result<Unit>
}
