package com.zenratia.roth

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent

/** Кнопки виджета без приложения: медиаклавиша — плееру, который ещё играет (активная медиасессия). */
object PlayerWidgetControl {
    fun send(ctx: Context, code: Int, done: (Boolean) -> Unit) {
        val am = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Никто не играет — клавишу некому взять, виджет откроет приложение
        if (!am.isMusicActive) return done(false)
        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        done(true)
    }
}
