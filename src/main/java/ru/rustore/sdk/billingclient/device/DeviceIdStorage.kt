/*
 * Gives the app a random device identifier that persists across calls and restarts. It is created
 * on the first request and stored in private shared preferences.
 */
package ru.rustore.sdk.billingclient.device

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class DeviceIdStorage(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getDeviceId(): String {
        var deviceId = preferences.getString(KEY_DEVICE_ID, null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            // apply writes to disk in the background, but it updates the in-memory preferences at
            // once, so a later call in this process returns the same id.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply()
        }
        return deviceId
    }

    companion object {
        private const val PREF_NAME = "paylib.payment.device_id_storage"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
