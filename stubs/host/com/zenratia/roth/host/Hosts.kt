/*
 * Installs the host stand-ins the app needs under Robolectric: the media store provider for
 * MediaStore's "media" authority (also as "0@media", the form with the user that settings keep),
 * the billing backend, which the SDK's hosts are pointed at, and the store app's pay-token service.
 * The WAV extractor is a shadow, registered in robolectric.properties. The start and the tests call
 * install once the application is up; a second call for the same application does nothing. installApp
 * puts another app on the phone, such as a bank app.
 */
package com.zenratia.roth.host

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.zenratia.roth.stubs.BillingBackend
import com.zenratia.roth.stubs.PayTokenStore
import org.robolectric.shadows.ShadowContentResolver

object Hosts {
    private var installed: Application? = null

    fun install(app: Application) {
        if (installed === app) return
        installed = app
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        ShadowContentResolver.registerProviderInternal("0@" + MediaStore.AUTHORITY, media)
        BillingBackend.start()
        PayTokenStore.install(app)
    }

    /** An installed app [pkg] whose activity opens links of [scheme]. */
    fun installApp(app: Application, pkg: String, scheme: String) {
        val pm = shadowOf(app.packageManager)
        val activity = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }
}
