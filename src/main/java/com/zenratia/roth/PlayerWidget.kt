/*
 * Implements a home-screen player widget with previous, play/pause and next buttons plus a cover
 * image. The title, playing flag and cover path are read from a JSON file under `app_flutter`.
 * Button taps broadcast `ACT` back to this provider with a media key code. `onReceive` hands the
 * command to the running app, or to `PlayerWidgetControl`, and falls back to launching
 * `MainActivity` with the command as an extra. `refresh` redraws every placed instance from the
 * current file.
 */
package com.zenratia.roth

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.RemoteViews

import java.io.File

import org.json.JSONObject

/** Виджет управления плеером: назад / пауза / вперёд. */
class PlayerWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, mgr: AppWidgetManager, ids: IntArray) {
        for (id in ids) {
            val v = RemoteViews(context.packageName, R.layout.widget_player)
            apply(context, v)
            // 3 кнопки управления + обложка
            v.setOnClickPendingIntent(R.id.p_prev, key(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 11))
            // Distinct request codes keep the three broadcasts apart. Their intents differ only in
            // extras, so sharing one code with FLAG_UPDATE_CURRENT would make all buttons send the
            // same key.
            v.setOnClickPendingIntent(R.id.p_play, key(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 12))
            v.setOnClickPendingIntent(R.id.p_next, key(context, KeyEvent.KEYCODE_MEDIA_NEXT, 13))
            // Тап по обложке — открыть плеер
            val open = Intent(context, MainActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                putExtra("roth_widget_action", "player:open")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            v.setOnClickPendingIntent(R.id.p_art, PendingIntent.getActivity(
                context, 14, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            mgr.updateAppWidget(id, v)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass call comes first, so the standard widget broadcasts still reach
        // `onUpdate`.
        super.onReceive(context, intent)
        if (intent.action == ACT) {
            val code = intent.getIntExtra(EXTRA_KEY, 0)
            Log.i("RothWidget", "нажата кнопка виджета, код $code")
            // 0 is the default when the extra is missing, so such broadcasts are ignored.
            if (code == 0) return
            // Команда для приложения, если его придётся открыть
            val fallbackCmd: String = when (code) {
                // Any code other than next or previous, including play/pause itself, maps to
                // "player:playpause".
                KeyEvent.KEYCODE_MEDIA_NEXT     -> "player:next"
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> "player:prev"
                else                            -> "player:playpause"
            }
            // 1) Приложение уже живо → отдаём команду ему
            if (RothApplication.widgetChannel != null) {
                Log.i("RothWidget", "команда $code: отдана приложению")
                RothApplication.deliverWidget(fallbackCmd)
                // The redraw is delayed 500 ms so it reads the state file after the command has
                // had time to take effect.
                Handler(Looper.getMainLooper()).postDelayed({ refresh(context) }, 500)
                return
            }
            // 2) Приложение выгружено → отправляем через PlayerWidgetControl
            val pending = goAsync()
            PlayerWidgetControl.send(context, code) { delivered ->
                if (!delivered) {
                    // команда не доставлена — открываем приложение с этой командой
                    runCatching {
                        val open = Intent(context, MainActivity::class.java).apply {
                            action = Intent.ACTION_MAIN
                            addCategory(Intent.CATEGORY_LAUNCHER)
                            putExtra("roth_widget_action", fallbackCmd)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                        context.startActivity(open)
                    }
                }
                // Each step is wrapped separately, so a failure in the launch or the redraw cannot
                // skip `pending.finish()`.
                runCatching { refresh(context) }
                runCatching { pending.finish() }
            }
        }
    }

    private fun key(ctx: Context, code: Int, req: Int): PendingIntent {
        // The explicit component and `ACT` action make the tap come back to this provider's
        // `onReceive`.
        val i = Intent(ctx, PlayerWidget::class.java).apply {
            action = ACT; putExtra(EXTRA_KEY, code)
        }
        return PendingIntent.getBroadcast(ctx, req, i,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        private const val ACT = "com.zenratia.roth.WIDGET_MEDIA"
        private const val EXTRA_KEY = "key"

        /** Текущее состояние плеера из app_flutter/widget_player.json. */
        fun nowPlaying(ctx: Context): Pair<String, Boolean> = try {
            // `filesDir.parentFile` is the app's data directory. A missing file or bad JSON yields
            // an empty title and a not-playing state.
            val f = File(ctx.filesDir.parentFile, "app_flutter/widget_player.json")
            if (f.exists()) {
                val j = JSONObject(f.readText())
                j.optString("title", "") to j.optBoolean("playing", false)
            } else "" to false
        } catch (_: Exception) { "" to false }

        fun refresh(ctx: Context) {
            try {
                val mgr = AppWidgetManager.getInstance(ctx)
                val ids = mgr.getAppWidgetIds(ComponentName(ctx, PlayerWidget::class.java))
                // The views replace the widget's whole, so they carry the buttons' intents as
                // onUpdate's do.
                PlayerWidget().onUpdate(ctx, mgr, ids)
            } catch (_: Exception) {}
        }

        private fun apply(ctx: Context, v: RemoteViews) {
            val (title, playing) = nowPlaying(ctx)
            // An empty title shows a fixed default label.
            v.setTextViewText(R.id.p_title, title.ifEmpty { "Плеер" })
            // Обложка (если плеер её прислал)
            var cover: Bitmap? = null
            try {
                val jf = File(ctx.filesDir.parentFile, "app_flutter/widget_player.json")
                if (jf.exists()) {
                    val p = JSONObject(jf.readText()).optString("art", "")
                    if (p.isNotEmpty() && File(p).exists()) {
                        // `inSampleSize` 4 decodes at a quarter of the width and height. For
                        // example, an 800×800 cover becomes 200×200, which keeps the bitmap sent
                        // through RemoteViews small.
                        val o = BitmapFactory.Options().apply { inSampleSize = 4 }
                        cover = BitmapFactory.decodeFile(p, o)
                    }
                }
            } catch (_: Exception) {}
            if (cover != null) v.setImageViewBitmap(R.id.p_art, cover)
            else v.setImageViewResource(R.id.p_art, android.R.drawable.ic_media_play)
            // Иконка кнопки по состоянию воспроизведения
            v.setImageViewResource(R.id.p_play,
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        }
    }
}
