/*
 * Keeps a foreground service with a low-importance ongoing notification running for float mode,
 * and exposes its running flag to other threads. alarmExternal can be called from anywhere with a
 * context; it posts a high-importance vibrating bite alert and forwards the event to Flutter
 * through RothApplication.floatEvent.
 */
package com.zenratia.roth

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/** Float-режим с часами: держит связь на переднем плане и поднимает тревогу поклёвки. */
class FloatWatchService : Service() {
    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // running stays true from creation until onDestroy, and @Volatile lets other threads see
        // the change.
        running = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // channel() registers the notification channel on every start, before the builder uses it.
        // Below Android O it only returns the id.
        val notif = NotificationCompat.Builder(this, channel(this, "roth_float", "Поплавок", NotificationManager.IMPORTANCE_LOW))
            .setContentTitle("Поплавок на связи с часами")
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setOngoing(true)
            .build()
        // The notification id is always 2, so repeated start commands replace the same
        // notification instead of stacking new ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(2, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
        else startForeground(2, notif)
        // START_STICKY lets the system recreate the service after killing it, which is why intent
        // is nullable here.
        return START_STICKY
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        @Volatile var running = false
        @Volatile var sensorOn = false

        private fun channel(ctx: Context, id: String, name: String, importance: Int): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val ch = NotificationChannel(id, name, importance)
                // Only high-importance channels get vibration, so it is on for roth_bite and off
                // for roth_float.
                if (importance >= NotificationManager.IMPORTANCE_HIGH) ch.enableVibration(true)
                (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(ch)
            }
            return id
        }

        /** Тревога поклёвки силы d (с часов): уведомление с вибрацией и событие "bite" во Flutter. */
        fun alarmExternal(ctx: Context, d: Double) {
            // сильнее поклёвка — длиннее вибрация
            val buzz = (200 + 800 * d.coerceIn(0.0, 1.0)).toLong()
            // Worked lengths: d=0.5 gives 200+400=600 ms, and d≥1 gives 1000 ms. The pattern is no
            // delay, buzz, 150 ms pause, buzz. Notification id 3 makes a new bite replace the
            // previous alert, and Flutter receives the unclamped d.
            val notif = NotificationCompat.Builder(ctx, channel(ctx, "roth_bite", "Поклёвка", NotificationManager.IMPORTANCE_HIGH))
                .setContentTitle("Поклёвка!")
                .setContentText("Сила ${"%.1f".format(d)}")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setVibrate(longArrayOf(0, buzz, 150, buzz))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build()
            (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(3, notif)
            (ctx.applicationContext as? RothApplication)?.floatEvent("bite", mapOf("strength" to d))
        }
    }
}
