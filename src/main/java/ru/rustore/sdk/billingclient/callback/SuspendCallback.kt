package ru.rustore.sdk.billingclient.callback

/**
 * Interface definition for a suspending callback to be invoked.
 */
interface SuspendCallback {

    /**
     * @return result which is to be delivered to the coroutine waiting for the result
     */
    suspend fun run(): Any
}
