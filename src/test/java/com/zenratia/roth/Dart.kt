/*
 * Plays Dart's side of a channel call and idles the main looper until the reply arrives. It
 * returns the success value, "error <code>", "notImplemented", or Unit if nothing arrives within
 * 30 seconds.
 */
package com.zenratia.roth

import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Dart's side of a call: sends it and runs the main looper until the reply comes (or "notImplemented"). */
fun BinaryMessenger.call(channel: String, method: String, args: Map<String, Any?>? = null): Any? {
    // Unit means "no reply yet", because null is a valid success value.
    var reply: Any? = Unit
    callFromDart(channel, method, args, object : MethodChannel.Result {
        override fun success(result: Any?) { reply = result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode" }
        override fun notImplemented() { reply = "notImplemented" }
    })
    // 30_000_000_000 ns is 30 s.
    val until = System.nanoTime() + 30_000_000_000
    do {
        // idleFor advances the looper clock by 50 ms, so posted tasks that are delayed up to that
        // long also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The thread sleeps only while still waiting, so a worker thread has time to post the
        // reply.
        if (reply == Unit) Thread.sleep(5)
    } while (reply == Unit && System.nanoTime() < until)
    return reply
}
