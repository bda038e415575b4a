/*
 * Hosts the Flutter screen and wires its native method channels when the engine is configured. It
 * registers the feature objects, stores the widget and float channels in RothApplication for code
 * outside the activity, and answers watch, wake and overlay calls itself. Widget commands and
 * billing return links that arrive in launch intents are forwarded. A media delete confirmation
 * goes out through startIntentSenderForResult and is answered in onActivityResult.
 */
package com.zenratia.roth

import android.content.Intent
import android.os.Build
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** Экран Flutter и его нативные каналы. */
class MainActivity : FlutterActivity() {
    /** Ответ Dart на запрос удаления ждёт решения пользователя в системном диалоге. */
    private var deleteAnswer: ((Boolean) -> Unit)? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // The features get the application context, so their handlers don't keep this activity
        // alive.
        AiImages.register(applicationContext, messenger)
        Billing.register(applicationContext, messenger)
        // The callback stores Dart's answer and then opens the system confirmation. If a second
        // request arrives before the first returns, deleteAnswer is overwritten and the earlier
        // answer is never called.
        MediaGallery.register(applicationContext, messenger) { sender, answer ->
            deleteAnswer = answer
            startIntentSenderForResult(sender, DELETE_REQUEST, null, 0, 0, 0)
        }
        AudioTrim.register(applicationContext, messenger)
        // Static fields make these channels reachable from code without the activity, e.g.
        // FloatWatchService.alarmExternal through floatEvent. onDestroy clears them again.
        RothApplication.widgetChannel = MethodChannel(messenger, "roth/widget")
        RothApplication.floatChannel = MethodChannel(messenger, "roth/float")
        overlay(messenger)
        // Replies come through WatchLink's callbacks. A missing path or text throws at the !!.
        MethodChannel(messenger, "roth/watch").setMethodCallHandler { call, result ->
            when (call.method) {
                "send" -> WatchLink.send(this, call.argument<String>("path")!!, call.argument<String>("text")!!) { result.success(it) }
                "nodes" -> WatchLink.nodes(this) { result.success(it) }
                else -> result.notImplemented()
            }
        }
        // Success is sent as soon as the start or stop request is made, not once the service is
        // actually running. On O and later the foreground variant is used.
        MethodChannel(messenger, "roth/wake").setMethodCallHandler { call, result ->
            val wake = Intent(this, WakeForegroundService::class.java)
            when (call.method) {
                "start" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(wake) else startService(wake)
                "stop" -> stopService(wake)
                else -> return@setMethodCallHandler result.notImplemented()
            }
            result.success(null)
        }
    }

    /** roth/overlay: один VoiceOverlay на канал, его iconTap/barTap идут обратно по нему же. */
    private fun overlay(messenger: BinaryMessenger) {
        // A single VoiceOverlay lives as long as this handler, and it holds the channel so that
        // taps can be sent back over it.
        val channel = MethodChannel(messenger, "roth/overlay")
        val overlay = VoiceOverlay(applicationContext, channel)
        channel.setMethodCallHandler { call, result ->
            val text = call.argument<String>("text")
            // seconds accepts any Number Dart sends and defaults to 0; text may stay null.
            val seconds = call.argument<Number>("seconds")?.toInt() ?: 0
            // canDraw answers with its own result. Every other known method acts and then answers
            // null.
            when (call.method) {
                "canDraw" -> return@setMethodCallHandler result.success(overlay.canDraw())
                "show" -> overlay.show()
                "hide" -> overlay.hide()
                "expand" -> overlay.expand(text, seconds)
                "update" -> overlay.update(text, seconds)
                "collapse" -> overlay.collapse()
                "resetPosition" -> overlay.resetPosition()
                "setStyle" -> overlay.setStyle(call.argument<Boolean>("isDark") ?: true, call.argument<Number>("opacity")?.toDouble() ?: 1.0)
                else -> return@setMethodCallHandler result.notImplemented()
            }
            result.success(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widgetAction(intent)
        // The deeplink is handled only on a fresh launch, so a recreated activity, which keeps its
        // original intent, doesn't replay it. Widget actions have no such check.
        if (savedInstanceState == null) Billing.onDeeplink(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        widgetAction(intent)
        // Reached when the existing activity is reused for a new intent, so both the widget action
        // and the deeplink are handled again here.
        Billing.onDeeplink(this, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored. Dart gets true only for RESULT_OK, and the answer is
        // cleared so it fires at most once.
        if (requestCode != DELETE_REQUEST) return
        deleteAnswer?.invoke(resultCode == RESULT_OK)
        deleteAnswer = null
    }

    override fun onDestroy() {
        // After this, sends through RothApplication do nothing because they use safe calls.
        RothApplication.widgetChannel = null
        RothApplication.floatChannel = null
        super.onDestroy()
    }

    /** Команда виджета, с которой открыли приложение, — во Flutter. */
    private fun widgetAction(intent: Intent?) {
        // Only the roth_widget_action string extra is forwarded; intents without it do nothing.
        intent?.getStringExtra("roth_widget_action")?.let { RothApplication.deliverWidget(it) }
    }

    private companion object {
        const val DELETE_REQUEST = 1
    }
}
