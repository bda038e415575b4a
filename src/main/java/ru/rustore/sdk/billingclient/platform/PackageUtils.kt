/*
 * Wraps two package-manager calls so that the caller does not have to branch on the API level. On
 * Android 13 and later it uses the flags-object overloads, and on older versions it uses the int
 * overloads. In both cases it passes zero flags.
 */
package ru.rustore.sdk.billingclient.platform

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

internal object PackageUtils {

    /**
     * Returns the activities that can handle the intent; the list is empty when none match.
     */
    fun queryActivities(appContext: Context, intent: Intent): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        appContext.packageManager.queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(0L)
        )
    } else {
        appContext.packageManager.queryIntentActivities(intent, 0)
    }

    /**
     * The package info is thrown away, so the only effect is the NameNotFoundException that
     * getPackageInfo throws when the package is not installed.
     */
    fun ensurePackageExists(appContext: Context, packageName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            appContext.packageManager.getPackageInfo(packageName, 0)
        }
    }
}
