package ru.rustore.sdk.billingclient.result2

import androidx.fragment.app.Fragment

/**
 * Подтверждение оплаты картой владельцем устройства (блокировка экрана) перед оплатой.
 */
internal interface DeviceAuthenticator {
    suspend fun authenticate(fragment: Fragment)
}
