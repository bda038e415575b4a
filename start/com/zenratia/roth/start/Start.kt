/*
 * The app's start: runs the Android side under Robolectric, the Android host here. It creates
 * RothApplication and MainActivity through the Flutter stand-in, then plays Dart: each line of
 * standard input is one call, "channel method {json arguments}", answered on standard output;
 * each call the app makes to Dart is printed as "dart <- channel method arguments".
 * In the arguments, a string "@file:/path" stands for the bytes of that file (Dart's Uint8List).
 * It also plays the system around the app: it runs the services and MainActivity starts the app
 * asks for, prints the notifications it posts, its overlay window and what it shows, the links it asks
 * other apps to open ("android: open URL") and each message it sends to the watch ("watch <- PATH TEXT"),
 * and takes a few lines of Android input:
 *   @watch PATH BODY     a message from the watch, as Wearable delivers it to WatchLink
 *   @tap WIDGET VIEW     a tap on a placed home-screen widget (calc or player) and a view id name,
 *                        or on the payment sheet's screen (sheet) once roth/billing purchase opened it:
 *                        a view id name, else the shown view with that text or its clickable parent
 *   @type sheet VIEW TEXT  TEXT typed into the sheet's field with that view id name
 *   @open URL            the system opens the link in the app (MainActivity, running or not)
 *   @allow, @deny        the user's answer in the system's dialog of a delete request
 *   @grant overlay       the user lets the app draw over other apps
 *   @tap overlay         a short touch on the overlay window (down, then up at once)
 *   @drag overlay DX DY  a press on the overlay window held past 300 ms, moved by DX, DY pixels and released
 *   @write PATH TEXT     Dart writes TEXT to PATH in its documents folder (app_flutter)
 *   @install PACKAGE SCHEME  an app whose activity opens links of SCHEME is installed (a bank app)
 *   @close               the app's screen goes away (MainActivity is destroyed)
 * Each line lets a second of the host's time pass. A call whose reply waits (purchase answers when the
 * sheet closes) lets the next lines in; its reply is printed when it comes. While the sheet is open,
 * each change of its screen is printed as "sheet: Screen | texts" once the screen has settled, a button
 * as [text #view id name] for @tap sheet.
 */
package com.zenratia.roth.start

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.wearable.MessageEvent
import com.sdkit.paylib.paylibnative.ui.activity.PaylibNativeActivity
import com.zenratia.roth.BillingConfig
import com.zenratia.roth.CalcWidget
import com.zenratia.roth.MainActivity
import com.zenratia.roth.PlayerWidget
import com.zenratia.roth.WatchLink
import com.zenratia.roth.host.Hosts
import com.zenratia.roth.host.MediaStoreProvider
import com.zenratia.roth.host.Watch
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru-h2000dp")
class Start {
    /** The host's own chatter on standard output is dropped; the start's lines go here. */
    private val out = System.out.also { System.setOut(java.io.PrintStream(java.io.OutputStream.nullOutputStream())) }
    private val app = RuntimeEnvironment.getApplication()
    private var activity: ActivityController<MainActivity>? = null
    private val services = HashMap<String, Service>()
    private val widgets = HashMap<String, Int>()
    private var notified = 0
    private var sheet: ActivityController<PaylibNativeActivity>? = null
    private var shown = ""
    private var overlaid = "no overlay"
    private val waiting = ArrayList<() -> String?>()

    private fun launch(intent: Intent) {
        val current = activity
        if (current != null && !current.get().isDestroyed) { current.newIntent(intent); return }
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val messenger = activity!!.get().flutterEngine!!.dartExecutor.binaryMessenger
        val dart = { channel: String, method: String, args: Any? -> println("dart <- $channel $method ${json(args)}") }
        messenger.sent.forEach { (ch, call) -> dart(ch, call.method, call.arguments) }
        messenger.listener = { ch, call -> dart(ch, call.method, call.arguments) }
    }

    /** The system's part: services and activities the app started, notifications it posted. */
    private fun host() {
        val looper = shadowOf(Looper.getMainLooper())
        val shadowApp = shadowOf(app)
        looper.idleFor(Duration.ofSeconds(1))
        while (true) {
            looper.idle()
            shadowApp.nextStoppedService?.let { services.remove(it.component!!.className)?.onDestroy(); println("android: stopped ${it.component!!.shortClassName}") }
            val s = shadowApp.nextStartedService
            if (s != null) {
                // An implicitly bound service (the store's pay token) is a stand-in's, not the app's.
                val name = s.component?.className ?: continue
                @Suppress("UNCHECKED_CAST")
                val service = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, s).create().get() }
                service.onStartCommand(s, 0, 1)
                println("android: started ${s.component!!.shortClassName}")
                continue
            }
            // The sheet's screens settle first: one may start an activity (a bank app) meanwhile.
            val a = shadowApp.nextStartedActivity ?: sheet?.let { showSheet(it.get()); shadowApp.nextStartedActivity } ?: break
            if (a.component?.className == MainActivity::class.java.name) launch(a)
            else if (a.component?.className == PaylibNativeActivity::class.java.name) sheet = sheet?.apply { newIntent(a) } ?: Robolectric.buildActivity(PaylibNativeActivity::class.java, a).setup()
            else if (a.action == "create_delete_request") println("android: asks to delete ${a.clipData?.itemCount ?: 0} items")
            else if (a.action == Intent.ACTION_VIEW) {
                println("android: open ${a.dataString}")
                // A bank app is handed the link back to this app in one of the link's parameters.
                a.data!!.queryParameterNames.mapNotNull { a.data!!.getQueryParameter(it) }.filter { it.startsWith(BillingConfig.deeplinkScheme + ":") }
                    .forEach { println("android: its return link $it") }
            }
            else println("android: activity $a")
        }
        waiting.removeAll { reply -> reply()?.also { println(it) } != null }
        val overlay = overlays().joinToString(" | ") { v -> (v.layoutParams as WindowManager.LayoutParams).let { listOf("overlay at ${it.x},${it.y}") + shown(v) }.joinToString(" | ") }
            .ifEmpty { "no overlay" }
        if (overlay != overlaid) println("android: $overlay")
        overlaid = overlay
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        for (n in posted.drop(notified)) println("android: notification ${n.channelId} ${n.extras.getCharSequence(Notification.EXTRA_TITLE)}")
        notified = posted.size
    }

    /** The app's windows over other apps (the voice overlay). */
    private fun overlays(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
        .filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    private fun android(cmd: List<String>) {
        when (cmd[0]) {
            "@watch" -> Robolectric.buildService(WatchLink::class.java).create().get().onMessageReceived(object : MessageEvent {
                override fun getPath() = cmd[1]
                override fun getData() = cmd.getOrElse(2) { "" }.toByteArray()
                override fun getSourceNodeId() = "watch"
                override fun getRequestId() = 0
            })
            "@close" -> activity?.pause()?.stop()?.destroy()
            "@allow", "@deny" -> MediaStoreProvider.answer(activity!!.get(), cmd[0] == "@allow")
            "@open" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(cmd[1]), app, MainActivity::class.java))
            "@grant" -> if (cmd[1] == "overlay") ShadowSettings.setCanDrawOverlays(true)
            "@write" -> File(app.filesDir.parentFile, "app_flutter/${cmd[1]}").apply { parentFile!!.mkdirs() }.writeText(cmd.getOrElse(2) { "" })
            "@install" -> Hosts.installApp(app, cmd[1], cmd[2])
            "@type" -> {
                val (view, text) = cmd[2].split(Regex("\\s+"), 2) + ""
                sheet?.get()?.findViewById<TextView>(app.resources.getIdentifier(view, "id", app.packageName))?.text = text
            }
            "@tap", "@drag" -> if (cmd[1] == "overlay") {
                val window = overlays().lastOrNull() ?: return
                val (dx, dy) = cmd.getOrElse(2) { "0 0" }.split(Regex("\\s+")).map(String::toFloat)
                val touch = { action: Int, x: Float, y: Float ->
                    window.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
                }
                touch(MotionEvent.ACTION_DOWN, 10f, 10f)
                // The overlay reads the wall clock: a move is a drag once the press was held over 300 ms.
                if (cmd[0] == "@drag") { Thread.sleep(350); touch(MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy) }
                touch(MotionEvent.ACTION_UP, 10 + dx, 10 + dy)
            } else if (cmd[1] == "sheet") {
                val root = sheet?.get()?.window?.decorView
                (root?.findViewById(app.resources.getIdentifier(cmd[2], "id", app.packageName)) ?: root?.let { withText(it, cmd[2]) })?.performClick()
            } else {
                val mgr = shadowOf(AppWidgetManager.getInstance(app))
                val id = widgets.getOrPut(cmd[1]) {
                    if (cmd[1] == "calc") mgr.createWidget(CalcWidget::class.java, com.zenratia.roth.R.layout.widget_calc)
                    else mgr.createWidget(PlayerWidget::class.java, com.zenratia.roth.R.layout.widget_player)
                }
                mgr.getViewFor(id).findViewById<View>(app.resources.getIdentifier(cmd[2], "id", app.packageName)).performClick()
                host()
                println("widget: " + texts(mgr.getViewFor(id)).joinToString(" | "))
            }
        }
    }

    private fun println(line: String) = out.println(line)

    /** The first shown view with [text], or its nearest clickable parent. */
    private fun withText(v: View, text: String): View? = when {
        !v.isShown -> null
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        v is TextView && v.text.toString() == text -> generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v
        else -> null
    }

    /** The sheet's screen and what it shows, printed when it changed and then stayed for a second (a countdown's ticking aside). */
    private fun showSheet(activity: PaylibNativeActivity) {
        var last = ""
        var since = System.currentTimeMillis()
        val end = since + 20_000
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            val screen = if (activity.isFinishing) null else activity.supportFragmentManager.findFragmentById(android.R.id.content)
                ?.childFragmentManager?.findFragmentById(ru.rustore.sdk.billingclient.R.id.fragment_container)
            val now = screen?.view?.let { (listOf(screen.javaClass.simpleName) + shown(it)).joinToString(" | ") } ?: "closed"
            if (now.filterNot(Char::isDigit) != last.filterNot(Char::isDigit)) since = System.currentTimeMillis()
            last = now
        }
        if (last.filterNot(Char::isDigit) != shown.filterNot(Char::isDigit)) println("sheet: $last")
        shown = last
        if (last == "closed") { sheet = null; shown = "" }
    }

    /** Texts, buttons and pictures a screen shows. */
    private fun shown(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is WebView -> listOf("<web ${shadowOf(v).lastLoadedUrl}>")
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        v is TextView -> listOfNotNull(v.text.toString().trim().takeIf { it.isNotEmpty() }?.let { if (v is Button) "[$it #${v.resources.getResourceEntryName(v.id)}]" else it })
        v is ImageView -> listOfNotNull(v.drawable?.let { "<image ${it.intrinsicWidth}x${it.intrinsicHeight}>" })
        else -> emptyList()
    }

    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> if (v !is Button) listOf(v.text.toString()) else emptyList()
        else -> emptyList()
    }

    @Test
    fun run() {
        Hosts.install(app)
        Watch.heard = { println("watch <- ${it.path} ${it.text}") }
        launch(Intent(app, MainActivity::class.java))
        host()
        println("ready")
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine() ?: break
            val parts = line.trim().split(Regex("\\s+"), 3)
            if (parts[0].startsWith("@")) { android(parts); host(); continue }
            if (parts.size < 2 || parts[0].startsWith("#")) continue
            val messenger = activity!!.get().flutterEngine!!.dartExecutor.binaryMessenger
            val args = if (parts.size == 3) fromJson(JSONTokener(parts[2]).nextValue()) else null
            var reply: String? = null
            messenger.callFromDart(parts[0], parts[1], args, object : MethodChannel.Result {
                override fun success(result: Any?) { reply = "reply ${json(result)}" }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode $errorMessage" }
                override fun notImplemented() { reply = "notImplemented" }
            })
            // Slow work replies from its own thread through the main looper: run it until the reply comes,
            // or the app started an activity (the payment sheet, the system's delete dialog), whose call
            // answers when the user is done with it.
            val until = System.currentTimeMillis() + 60_000
            while (reply == null && System.currentTimeMillis() < until && shadowOf(app).peekNextStartedActivity() == null) {
                shadowOf(Looper.getMainLooper()).idle()
                if (reply == null) Thread.sleep(10)
            }
            waiting += { reply }
            host()
        }
    }

    private fun fromJson(v: Any?): Any? = when (v) {
        JSONObject.NULL -> null
        is JSONObject -> v.keys().asSequence().associateWith { fromJson(v.get(it)) }
        is JSONArray -> (0 until v.length()).map { fromJson(v.get(it)) }
        is String -> if (v.startsWith("@file:")) File(v.removePrefix("@file:")).readBytes() else v
        else -> v
    }

    private fun json(v: Any?): String = when (v) {
        null -> "null"
        is ByteArray -> "\"<${v.size} bytes>\""
        is Map<*, *> -> v.entries.joinToString(",", "{", "}") { "${JSONObject.quote(it.key.toString())}:${json(it.value)}" }
        is Iterable<*> -> v.joinToString(",", "[", "]") { json(it) }
        is DoubleArray -> v.joinToString(",", "[", "]")
        is String -> JSONObject.quote(v)
        else -> v.toString()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val r = JUnitCore.runClasses(Start::class.java)
            r.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
