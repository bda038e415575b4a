/*
 * Tests the background services that Dart drives: the wake listening foreground service, its
 * restart alarm after the task is removed and its stop, and the float messages arriving from a
 * watch. dart is the binary messenger of a MainActivity set up for each test instance. Its call
 * runs a channel method as Dart would and returns the result, and sent lists each channel and
 * method call that went to Dart. watch builds a new WatchLink service and hands it a wearable
 * MessageEvent with the given path and body.
 */
package com.zenratia.roth

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.android.gms.wearable.MessageEvent
import com.zenratia.roth.host.Watch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dart = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!.dartExecutor.binaryMessenger
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun watch(path: String, body: String) = Robolectric.buildService(WatchLink::class.java).create().get()
        .onMessageReceived(object : MessageEvent {
            override fun getPath() = path
            override fun getData() = body.toByteArray()
            override fun getSourceNodeId() = "watch"
            override fun getRequestId() = 1
        })

    @Test
    fun wakeStartsListeningInTheForegroundAndRestartsAfterTheTaskIsRemoved() {
        dart.call("roth/wake", "start")
        val started = shadowOf(app).nextStartedService
        assertEquals(WakeForegroundService::class.java.name, started.component!!.className)
        // The service is built from the very intent that was started, so its start command sees
        // the same extras.
        val service = Robolectric.buildService(WakeForegroundService::class.java, started).create().startCommand(0, 1).get()
        val n = shadowOf(service).lastForegroundNotification
        assertEquals("roth_wake" to "Рот слушает", n.channelId to n.extras.getString(Notification.EXTRA_TITLE))
        // Removing the task must schedule an alarm whose PendingIntent starts this same service as
        // a foreground service, so that listening comes back.
        service.onTaskRemoved(null)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(WakeForegroundService::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertTrue(shadowOf(alarm.operation).isForegroundService)
        dart.call("roth/wake", "stop")
        assertEquals(WakeForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun watchBiteStartsTheFloatServiceAndRaisesTheAlarmStateReachesDart() {
        // running is shared state, so it is reset here; with it false, the bite is expected to
        // start FloatWatchService.
        FloatWatchService.running = false
        watch("/roth/float/bite", "0.7")
        assertEquals(FloatWatchService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Advances the main looper by 700 ms of its clock, so work scheduled within that time
        // posts the roth_bite notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals("roth_bite", notifications.last().channelId)
        FloatWatchService.running = true
        // An empty body reaches Dart as strength 1.0, while "0.7" arrives as the number 0.7, as
        // the list below expects.
        watch("/roth/float/bite", "")
        watch("/roth/float/state", "on")
        assertEquals(listOf("bite" to mapOf("strength" to 0.7), "bite" to mapOf("strength" to 1.0), "watch" to mapOf("on" to true)),
            dart.sent.filter { it.first == "roth/float" }.map { it.second.method to it.second.arguments })
        assertEquals(true, dart.call("roth/watch", "send", mapOf("path" to "/roth/float/cmd", "text" to "x")))
        // The sent message is expected with node id watch-1, the given path and the given text.
        assertEquals(Watch.Message("watch-1", "/roth/float/cmd", "x"), Watch.received.last())
        assertEquals(listOf("Часы"), dart.call("roth/watch", "nodes"))
        // The paired nodes are copied, cleared to leave no watch, and added back afterwards, since
        // Watch.nodes outlives this test; with no nodes, send returns false and nodes is empty.
        val paired = Watch.nodes.toList()
        Watch.nodes.clear()
        assertEquals(false, dart.call("roth/watch", "send", mapOf("path" to "/roth/float/cmd", "text" to "x")))
        assertEquals(emptyList<String>(), dart.call("roth/watch", "nodes"))
        Watch.nodes += paired
        assertTrue((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("roth_bite").shouldVibrate())
    }
}
