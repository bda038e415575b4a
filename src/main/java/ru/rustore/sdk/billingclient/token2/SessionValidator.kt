package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.callback.SuspendCallback
import ru.rustore.sdk.billingclient.callback.Validator

/**
 * Tells whether the device is online: a network with internet must be up and the reachability
 * probe must answer.
 */
internal class SessionValidator(
    private val calls: Validator,
    private val cache: SuspendCallback,
) {
    suspend fun isOnline(): Boolean = calls.isValid() && cache.run() == true
}
