/*
 * Opens deeplinks by starting a view activity from the application context and reports success as
 * a boolean instead of throwing. It also exposes the deeplink prefix it was built with.
 */
package ru.rustore.sdk.billingclient.deeplink3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator

internal class DeeplinkOpener(
    private val appContext: Context,
    private val deeplinkPrefix: String
) : TokenAuthenticator {

    override fun getDeeplinkPrefix(): String = deeplinkPrefix

    override fun openDeeplink(deeplink: String, packageName: String?): Boolean {
        return try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // without it the platform throws.
            appContext.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .apply {
                        // A null package leaves the target open, so any app that handles the link
                        // can take it.
                        setPackage(packageName)
                        data = Uri.parse(deeplink)
                    }
            )
            true
        } catch (th: Throwable) {
            Log.w("openSberPayDeepLink exception! \"${th.localizedMessage}\"", th)
            // Any failure, such as no matching activity, ends up as false.
            false
        }
    }
}
