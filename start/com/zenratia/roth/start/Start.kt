/*
 * The app's start: runs the Android side under Robolectric, the Android host here. It creates
 * RothApplication and MainActivity through the Flutter stand-in, then plays Dart: each line of
 * standard input is one call, "channel method {json arguments}", answered on standard output;
 * each call the app makes to Dart is printed as "dart <- channel method arguments".
 * In the arguments, a string "@file:/path" stands for the bytes of that file (Dart's Uint8List).
 */
package com.zenratia.roth.start

import android.os.Looper
import com.zenratia.roth.MainActivity
import com.zenratia.roth.host.Hosts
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
import java.io.File
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        Hosts.install(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
        val out = { channel: String, method: String, args: Any? -> println("dart <- $channel $method ${json(args)}") }
        messenger.sent.forEach { (ch, call) -> out(ch, call.method, call.arguments) }
        messenger.listener = { ch, call -> out(ch, call.method, call.arguments) }
        println("ready")
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine() ?: break
            val parts = line.trim().split(Regex("\\s+"), 3)
            if (parts.size < 2 || parts[0].startsWith("#")) continue
            val args = if (parts.size == 3) fromJson(JSONTokener(parts[2]).nextValue()) else null
            var reply: String? = null
            messenger.callFromDart(parts[0], parts[1], args, object : MethodChannel.Result {
                override fun success(result: Any?) { reply = "reply ${json(result)}" }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode $errorMessage" }
                override fun notImplemented() { reply = "notImplemented" }
            })
            // Slow work replies from its own thread through the main looper: run it until the reply comes.
            val until = System.currentTimeMillis() + 60_000
            while (reply == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                if (reply == null) Thread.sleep(10)
            }
            println(reply ?: "no reply")
        }
        shadowOf(Looper.getMainLooper()).idle()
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
