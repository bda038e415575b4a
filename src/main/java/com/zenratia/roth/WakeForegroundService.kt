/*
 * Keeps the app in the foreground with an ongoing low-importance notification while it listens.
 * onStartCommand creates the channel, builds a notification whose tap brings the launch activity
 * forward, and promotes the service, with the microphone type from Android 10 on. When the task is
 * swiped away, onTaskRemoved sets a one-off alarm that starts the service again about a second
 * later.
 */
package com.zenratia.roth

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

class WakeForegroundService : Service() {
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Runs on every start with the same id, so the existing channel is reused rather than
      // duplicated.
      val ch = NotificationChannel("roth_wake", "Рот слушает", NotificationManager.IMPORTANCE_LOW)
      ch.setShowBadge(false)
      nm.createNotificationChannel(ch)
    }
    val launch = packageManager.getLaunchIntentForPackage(packageName)
    launch?.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    // FLAG_UPDATE_CURRENT refreshes the request-code-0 PendingIntent on every start.
    val pi = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    val notif = NotificationCompat.Builder(this, "roth_wake")
      .setContentTitle("Рот слушает")
      .setContentText("Скажите «рот заметки / вещи / доска / календарь»")
      .setSmallIcon(android.R.drawable.ic_btn_speak_now)
      .setContentIntent(pi)
      .setOngoing(true)
      .setPriority(NotificationCompat.PRIORITY_LOW)
      .build()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From Android 10, the microphone type declares the recording use; earlier versions take no
      // type argument.
      startForeground(1, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
    } else {
      startForeground(1, notif)
    }
    // START_STICKY: если Android всё же убьёт процесс, перезапустит сервис без намерения
    return START_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    val restart = Intent(applicationContext, WakeForegroundService::class.java)
    // Request code 1 keeps this PendingIntent distinct from the notification's. From Android 8 the
    // alarm, firing with the app in the background, may start only a foreground service, which this
    // one becomes in onStartCommand.
    val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      PendingIntent.getForegroundService(this, 1, restart, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    } else {
      PendingIntent.getService(this, 1, restart, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
    val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // RTC does not wake the device, so the restart fires at the first wake after the one-second
    // delay.
    am.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pi)
    super.onTaskRemoved(rootIntent)
  }
}
