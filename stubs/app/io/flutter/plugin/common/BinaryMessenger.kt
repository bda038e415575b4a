/*
 * Stand-in for the Flutter engine's BinaryMessenger, which can't be had here. It holds the handler
 * that each MethodChannel registers under its name; the Dart side (the start, the tests) sends
 * its calls in through callFromDart and hears the app's invokeMethod calls through sent/listener.
 */
package io.flutter.plugin.common

class BinaryMessenger {
    internal val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /** The app's calls to Dart, in order, as (channel, call). */
    val sent = ArrayList<Pair<String, MethodCall>>()

    /** Told of each call the app makes to Dart. */
    var listener: ((String, MethodCall) -> Unit)? = null

    internal fun toDart(channel: String, call: MethodCall) {
        sent.add(channel to call)
        listener?.invoke(channel, call)
    }

    /** A call from Dart on a channel; an unregistered channel answers notImplemented, as the engine does. */
    fun callFromDart(channel: String, method: String, arguments: Any?, result: MethodChannel.Result) {
        val h = handlers[channel] ?: return result.notImplemented()
        h.onMethodCall(MethodCall(method, arguments), result)
    }
}
