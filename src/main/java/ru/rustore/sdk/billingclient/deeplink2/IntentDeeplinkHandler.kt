/*
 * Reports whether a deeplink can be opened by wrapping the string in an ACTION_VIEW intent; it
 * returns true only when PackageUtils finds at least one activity for that intent.
 */
package ru.rustore.sdk.billingclient.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.rustore.sdk.billingclient.platform.PackageUtils
import ru.rustore.sdk.billingclient.util.StringChecker

internal class IntentDeeplinkHandler(
    private val appContext: Context,
) : StringChecker {

    override fun check(deeplink: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PackageUtils.queryActivities(appContext, intent).isNotEmpty()
    }
}
