/*
 * Checks where a tap on the home screen player widget goes, in three states in turn. While
 * MainActivity's Flutter engine runs, the tap reaches Dart as a player method. Once the activity
 * is destroyed but music is active, the tap becomes a media key event. With nothing playing, it
 * starts an activity that carries the action in roth_widget_action. tap clicks a view in the
 * widget's current views and idles the main looper, so the posted work runs before the asserts.
 */
package com.zenratia.roth

import android.appwidget.AppWidgetManager
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerButtonsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * One widget instance per test, created with the player layout; tap fetches fresh views for it
     * on every call.
     */
    private val id = widgets.createWidget(PlayerWidget::class.java, R.layout.widget_player)

    private fun tap(view: Int) {
        widgets.getViewFor(id).findViewById<View>(view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buttonsReachTheAppOrTheRunningPlayerOrOpenTheApp() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = screen.get().flutterEngine!!.dartExecutor.binaryMessenger
        tap(R.id.p_next)
        assertEquals("player:next", dart.sent.last().second.method)
        // The activity is taken fully down so the following taps no longer find a running engine.
        screen.pause().stop().destroy()

        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        audio.setIsMusicActive(true)
        tap(R.id.p_prev)
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, audio.dispatchedMediaKeyEvents.first().keyCode)
        // The media key path must not also start an activity.
        assertNull(shadowOf(app).nextStartedActivity)

        audio.setIsMusicActive(false)
        tap(R.id.p_next)
        assertEquals("player:next", shadowOf(app).nextStartedActivity.getStringExtra("roth_widget_action"))
        // The views are rebuilt before the art tap, so its click still has to work after a
        // reconstruction.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id)
        tap(R.id.p_art)
        assertEquals("player:open", shadowOf(app).nextStartedActivity?.getStringExtra("roth_widget_action"))
    }
}
