/*
 * Receives messages from connected wearable nodes and sends messages to them. A bite message
 * raises an alarm through FloatWatchService and starts that service first if it is not running. A
 * state message reports to the application's floatEvent whether its body equals "on". send
 * delivers one message to every connected node and reports a single result after all sends finish.
 * nodes lists the display names of the connected nodes.
 */
package com.zenratia.roth

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

/**
 * Связь через Wearable MessageClient: приём /roth/float/bite и /roth/float/state,
 * отправка сообщений подключённым нодам.
 */
class WatchLink : WearableListenerService() {

    override fun onMessageReceived(e: MessageEvent) {
        val body = String(e.data, Charsets.UTF_8)
        when (e.path) {
            "/roth/float/bite" -> {
                // A body that is empty or not a number falls back to 1.0. For example, "abc" gives
                // 1.0.
                val d = body.toDoubleOrNull() ?: 1.0
                if (!FloatWatchService.running) {
                    FloatWatchService.sensorOn = false
                    start(this)
                    // This path first sets sensorOn to false and asks for the service to start.
                    // alarmExternal then runs on the main looper 700 ms after that request.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { FloatWatchService.alarmExternal(this, d) }, 700)
                } else FloatWatchService.alarmExternal(this, d)
            }
            "/roth/float/state" -> {
                // состояние float-режима: "on" — включён
                (applicationContext as? RothApplication)
                    ?.floatEvent("watch", mapOf("on" to (body == "on")))
            }
        }
    }

    companion object {
        private fun start(ctx: Context) {
            val i = Intent(ctx, FloatWatchService::class.java)
            // API 26 and above use startForegroundService. Older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(i)
            else ctx.startService(i)
        }

        /** Шлёт сообщение всем подключённым нодам. */
        fun send(ctx: Context, path: String, text: String, done: (Boolean) -> Unit) {
            // If the node lookup fails or finds no connected nodes, done(false) is called and
            // nothing is sent.
            Wearable.getNodeClient(ctx).connectedNodes.addOnSuccessListener { nodes ->
                if (nodes.isEmpty()) { done(false); return@addOnSuccessListener }
                // ok counts successful sends and pending counts sends that have not finished. done
                // fires once, when the last send completes, and is true if at least one send
                // succeeded. For example, 3 nodes with 1 success give done(true).
                var ok = 0
                var pending = nodes.size
                nodes.forEach { n ->
                    Wearable.getMessageClient(ctx)
                        .sendMessage(n.id, path, text.toByteArray(Charsets.UTF_8))
                        .addOnCompleteListener { t ->
                            if (t.isSuccessful) ok++
                            pending--
                            if (pending == 0) done(ok > 0)
                        }
                }
            }.addOnFailureListener { done(false) }
        }

        /**
         * Passes an empty list if the node lookup fails.
         */
        fun nodes(ctx: Context, done: (List<String>) -> Unit) {
            Wearable.getNodeClient(ctx).connectedNodes
                .addOnSuccessListener { done(it.map { n -> n.displayName }) }
                .addOnFailureListener { done(emptyList()) }
        }
    }
}
