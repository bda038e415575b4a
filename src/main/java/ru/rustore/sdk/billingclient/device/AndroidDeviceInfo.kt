package ru.rustore.sdk.billingclient.device

import android.content.Context
import android.os.Build

/**
 * Supplies the package name as id and the device manufacturer as token.
 */
class AndroidDeviceInfo(val context: Context) : ResourceProvider {

    override fun getId(): String = context.packageName

    override fun start() {
        Build.MODEL
    }

    override fun getToken(): String {
        return Build.MANUFACTURER
    }

    override fun stop() {
        Build.VERSION.RELEASE
    }

}
