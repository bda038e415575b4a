package com.zenratia.roth

import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** Экран Flutter и его нативные каналы. */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        AiImages.register(applicationContext, messenger)
        MediaGallery.register(applicationContext, messenger)
        AudioTrim.register(applicationContext, messenger)
        RothApplication.widgetChannel = MethodChannel(messenger, "roth/widget")
        RothApplication.floatChannel = MethodChannel(messenger, "roth/float")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widgetAction(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        widgetAction(intent)
    }

    override fun onDestroy() {
        RothApplication.widgetChannel = null
        RothApplication.floatChannel = null
        super.onDestroy()
    }

    /** Команда виджета, с которой открыли приложение, — во Flutter. */
    private fun widgetAction(intent: Intent?) {
        intent?.getStringExtra("roth_widget_action")?.let { RothApplication.deliverWidget(it) }
    }
}
