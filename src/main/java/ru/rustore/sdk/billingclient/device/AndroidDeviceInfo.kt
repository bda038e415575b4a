/*
 * Implements ResourceProvider for Android. The package name comes from the supplied Context and
 * the manufacturer from the Build constants of the running device. start and stop only read Build
 * fields.
 */
package ru.rustore.sdk.billingclient.device

import android.content.Context
import android.os.Build

/**
 * Supplies the package name and the device manufacturer.
 */
class AndroidDeviceInfo(val context: Context) : ResourceProvider {

    override fun getPackageName(): String = context.packageName

    override fun start() {
        Build.MODEL
    }

    override fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    override fun stop() {
        Build.VERSION.RELEASE
    }

}
