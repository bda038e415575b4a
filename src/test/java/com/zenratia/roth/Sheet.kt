package com.zenratia.roth

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import com.sdkit.paylib.paylibnative.ui.activity.PaylibNativeActivity
import com.zenratia.roth.stubs.BillingBackend
import com.zenratia.roth.stubs.PayTokenStore
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.rustore.sdk.billingclient.R
import java.time.Duration

/** The payment sheet as Dart opens it: roth/billing purchase(productId), then the activity MainActivity's SDK starts. */
class Sheet(productId: String = "roth_premium") {
    val app: Application = RuntimeEnvironment.getApplication()
    val main: ActivityController<MainActivity>

    /** Dart's answer to purchase: the finish code, once the sheet closed. */
    var reply: Any? = Unit
    val controller: ActivityController<PaylibNativeActivity>
    val activity get() = controller.get()

    init {
        BillingBackend.start()
        // One SDK per application; each test has a new one.
        Billing::class.java.getDeclaredField("sdk").apply { isAccessible = true }.set(null, null)
        PayTokenStore.failureCode = null
        PayTokenStore.install(app)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().flutterEngine!!.dartExecutor.binaryMessenger.callFromDart("roth/billing", "purchase", mapOf("productId" to productId), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode $errorMessage" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        val started = until { shadowOf(app).nextStartedActivity }
        controller = Robolectric.buildActivity(PaylibNativeActivity::class.java, started).setup()
    }

    /** Runs the main looper while the SDK works on its threads. */
    fun pump(ms: Long = 100) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) } while (System.currentTimeMillis() < end)
    }

    /** Pumps until [get] gives non-null (or fails after 20 s). */
    fun <T : Any> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) { get()?.let { return it }; pump(20) }
        return get() ?: throw AssertionError("Nothing came in 20 s")
    }

    /** The screen shown in the sheet. */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        ?.childFragmentManager?.findFragmentById(R.id.fragment_container)

    /** Waits for a screen of class [T]. */
    inline fun <reified T : Fragment> screen(): T = until { screen as? T }
}
