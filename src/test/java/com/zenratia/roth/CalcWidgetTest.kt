/*
 * Places a CalcWidget through the shadow AppWidgetManager and clicks its keys by view id, as a
 * launcher would. After the last tap, it reads the display and the expression line. JUnit creates
 * a new instance for each test, so each test starts with a fresh widget.
 */
package com.zenratia.roth

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.appwidget.AppWidgetManager

@RunWith(RobolectricTestRunner::class)
class CalcWidgetTest {
    private val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
    private val id = widgets.createWidget(CalcWidget::class.java, R.layout.widget_calc)
    private val keys = mapOf(
        '0' to R.id.k_0, '1' to R.id.k_1, '2' to R.id.k_2, '3' to R.id.k_3, '4' to R.id.k_4, '5' to R.id.k_5,
        '+' to R.id.k_add, '×' to R.id.k_mul, '÷' to R.id.k_div, '%' to R.id.k_pct, '=' to R.id.k_eq, '⌫' to R.id.k_bs, 'C' to R.id.k_c,
    )

    /** Taps the keys on the placed widget, as a launcher does, and returns (display, line). */
    private fun tap(keysTyped: String): Pair<String, String> {
        for (k in keysTyped) {
            // The view is looked up again for every key so that the click lands on the views from
            // the most recent update.
            widgets.getViewFor(id).findViewById<android.view.View>(keys.getValue(k)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val v = widgets.getViewFor(id)
        return v.findViewById<TextView>(R.id.c_disp).text.toString() to v.findViewById<TextView>(R.id.c_line).text.toString()
    }

    @Test
    fun keysComputeWithPrecedenceAndPercent() {
        // With × taken before +, 2+3×4 gives 2+12 = 14.
        assertEquals("14" to "2+3×4 =", tap("2+3×4="))
        // C clears the widget. The percent is taken of the left operand: 30% of 20 is 6, and 20+6
        // = 26.
        assertEquals("26" to "20+30% =", tap("C20+30%="))
        // The exact sum is 1000000000.2, but the display is expected to read 1000000000.
        assertEquals("1000000000" to "1000000000+1÷5 =", tap("C1000000000+1÷5="))
    }

    @Test
    fun divisionByZeroKeepsTheExampleAndBackspaceAfterResultClears() {
        // After division by zero, the display keeps the example and the line shows the error text.
        assertEquals("5÷0" to "ошибка в примере", tap("5÷0="))
        // ⌫ pressed right after the result 5 gives 0, rather than deleting a single digit.
        assertEquals("0", tap("C2+3=⌫").first)
    }
}
