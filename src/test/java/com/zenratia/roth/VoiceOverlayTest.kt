/*
 * Drives the voice overlay through roth/overlay calls and touches on its window, then checks the
 * overlay windows the window manager holds. overlays keeps only TYPE_APPLICATION_OVERLAY windows.
 * root, bar and icon expect exactly one such window, with the bar as its first child and the icon
 * as its second. Each touch idles the main looper, so work posted by the touch runs before the
 * next assertion.
 */
package com.zenratia.roth

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class VoiceOverlayTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own activity built through setup, and the overlay calls go to that
     * activity's messenger.
     */
    private val dart = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!.dartExecutor.binaryMessenger

    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
        .filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
    private fun root() = overlays().single() as ViewGroup
    private fun bar() = root().getChildAt(0) as LinearLayout
    private fun icon() = root().getChildAt(1)

    private fun touch(action: Int, y: Float) {
        root().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the last call the app sent to Dart as "channel method", so it must come right after
     * the touch that should send it.
     */
    private fun tapped(): String = dart.sent.last().let { "${it.first} ${it.second.method}" }

    @Test
    fun showsOnlyWithPermissionSwitchesIconAndBarAndSendsTaps() {
        ShadowSettings.setCanDrawOverlays(false)
        dart.call("roth/overlay", "show")
        assertEquals(0, overlays().size)
        ShadowSettings.setCanDrawOverlays(true)
        dart.call("roth/overlay", "show")
        dart.call("roth/overlay", "show")
        // The earlier show without permission added no window, and the two shows with permission
        // leave exactly one window.
        assertEquals(1, overlays().size)
        touch(MotionEvent.ACTION_DOWN, 10f); touch(MotionEvent.ACTION_UP, 10f)
        assertEquals("roth/overlay iconTap", tapped())
        dart.call("roth/overlay", "expand", mapOf("text" to "Слушаю заметку", "seconds" to 5))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(bar().visibility, icon().visibility))
        // The bar's third child shows the seconds from expand as plain text, so 5 appears as "5".
        assertEquals("5", (bar().getChildAt(2) as TextView).text.toString())
        touch(MotionEvent.ACTION_DOWN, 10f); touch(MotionEvent.ACTION_UP, 10f)
        assertEquals("roth/overlay barTap", tapped())
        dart.call("roth/overlay", "update", mapOf("text" to "", "seconds" to 0))
        // An update with empty text and zero seconds keeps the text that expand set.
        assertEquals("Слушаю заметку", (bar().getChildAt(1) as TextView).text.toString())
        dart.call("roth/overlay", "collapse")
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(bar().visibility, icon().visibility))
        dart.call("roth/overlay", "hide")
        assertEquals(0, overlays().size)
    }

    @Test
    fun dropNearTheBottomDocksAndIsRestoredThenResetCentresAndStyleRecolours() {
        ShadowSettings.setCanDrawOverlays(true)
        dart.call("roth/overlay", "show")
        touch(MotionEvent.ACTION_DOWN, 10f)
        Thread.sleep(320) // VoiceOverlay reads the wall clock: a drag starts after 300 ms held
        // A move to y=2000 after a long press is a drag dropped near the bottom. After hide and
        // show, the overlay comes back docked: the bar is shown, the icon is gone, and the window
        // spans the full screen width.
        touch(MotionEvent.ACTION_MOVE, 2000f); touch(MotionEvent.ACTION_UP, 2000f)
        dart.call("roth/overlay", "hide")
        dart.call("roth/overlay", "show")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(bar().visibility, icon().visibility))
        val dm = app.resources.displayMetrics
        assertEquals(dm.widthPixels, (root().layoutParams as WindowManager.LayoutParams).width)
        dart.call("roth/overlay", "resetPosition")
        val lp = root().layoutParams as WindowManager.LayoutParams
        val half = (24 * dm.density).toInt()
        // resetPosition centres a 48dp icon. For example, at density 1 on a 1080-pixel width, half
        // is 24 and x is 540 - 24 = 516. The width returns to WRAP_CONTENT.
        assertEquals(listOf(dm.widthPixels / 2 - half, dm.heightPixels / 2 - half, ViewGroup.LayoutParams.WRAP_CONTENT), listOf(lp.x, lp.y, lp.width))
        assertEquals(View.GONE, bar().visibility)
        dart.call("roth/overlay", "setStyle", mapOf("isDark" to false, "opacity" to 0.05))
        assertEquals(Color.parseColor("#1B1B1B"), (bar().getChildAt(1) as TextView).currentTextColor)
        // With isDark false the text turns #1B1B1B, and a requested opacity of 0.05 ends as a
        // window alpha of 0.2.
        assertEquals(0.2f, root().alpha)
    }
}
