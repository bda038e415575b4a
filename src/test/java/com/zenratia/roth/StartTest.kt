/*
 * Checks that MainActivity launches inside RothApplication, answers an unknown method on
 * roth/aiimg with notImplemented, and passes the roth_widget_action extra to Dart on roth/widget,
 * both from the launch intent and from a later new intent.
 */
package com.zenratia.roth

import android.content.Intent
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityRegistersChannelsAndHandsWidgetCommandsToDart() {
        assertTrue(RuntimeEnvironment.getApplication() is RothApplication)
        val start = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("roth_widget_action", "player:open")
        val controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        val messenger = controller.get().flutterEngine!!.dartExecutor.binaryMessenger
        var reply = "none"
        messenger.callFromDart("roth/aiimg", "other", null, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error" }
            override fun notImplemented() { reply = "notImplemented" }
        })
        // The reply variable only changes inside the callback, so this also shows the call was
        // answered before callFromDart returned.
        assertEquals("notImplemented", reply)
        controller.newIntent(Intent().putExtra("roth_widget_action", "player:next"))
        // The launch intent's action must come first and the new intent's second; only the channel
        // and method name are compared, not the arguments.
        assertEquals(listOf("roth/widget player:open", "roth/widget player:next"), messenger.sent.map { "${it.first} ${it.second.method}" })
    }
}
