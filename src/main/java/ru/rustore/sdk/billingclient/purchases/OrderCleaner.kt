package ru.rustore.sdk.billingclient.purchases

internal interface OrderCleaner {
    /**
     * The order id is nullable, so implementations must accept a null id.
     */
    suspend fun removeOrder(orderId: Long?): Boolean

    suspend fun removeAllOrders(): Boolean
}
