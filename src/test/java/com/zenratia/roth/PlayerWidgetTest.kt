/*
 * Checks that the player widget shows its default title until Flutter writes widget_player.json
 * under app_flutter. After PlayerWidget.refresh it shows the file's title, and a pause icon when
 * playing is true. nowPlaying writes that file.
 */
package com.zenratia.roth

import android.appwidget.AppWidgetManager
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayerWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * The file sits in app_flutter beside filesDir, and its folders are created first because a
     * test app starts with none.
     */
    private fun nowPlaying(json: String) =
        File(app.filesDir.parentFile, "app_flutter/widget_player.json").apply { parentFile!!.mkdirs(); writeText(json) }

    @Test
    fun drawsTitleAndPlayStateFromTheFlutterFile() {
        val id = widgets.createWidget(PlayerWidget::class.java, R.layout.widget_player)
        assertEquals("Плеер", widgets.getViewFor(id).findViewById<TextView>(R.id.p_title).text.toString())
        nowPlaying("""{"title":"Песня","playing":true}""")
        // refresh is called explicitly, and the views are fetched again after it before being
        // read.
        PlayerWidget.refresh(app)
        val v = widgets.getViewFor(id)
        assertEquals("Песня", v.findViewById<TextView>(R.id.p_title).text.toString())
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(v.findViewById<ImageView>(R.id.p_play).drawable).createdFromResId)
    }
}
