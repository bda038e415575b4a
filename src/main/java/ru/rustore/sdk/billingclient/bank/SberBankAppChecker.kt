/*
 * Reports readiness when one of two specific app packages is installed, checking the main package
 * name first and the variant name second.
 */
package ru.rustore.sdk.billingclient.bank

import android.content.Context
import android.content.pm.PackageManager
import ru.rustore.sdk.billingclient.platform.PackageUtils
import ru.rustore.sdk.billingclient.readiness.Readiness

class SberBankAppChecker(private val appContext: Context) : Readiness {

    /**
     * Only NameNotFoundException is caught, and it triggers the fallback check.
     */
    override fun isReady(): Boolean = try {
        PackageUtils.ensurePackageExists(appContext, "ru." + String(charArrayOf('s', 'b', 'e', 'r')) + "bankmobile")
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // This is the fallback name, so the result is false only when neither package is found.
        try {
            PackageUtils.ensurePackageExists(appContext, "ru." + String(charArrayOf('s', 'b', 'e', 'r')) + "bankmobile_alpha")
            true
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }
    }
}
