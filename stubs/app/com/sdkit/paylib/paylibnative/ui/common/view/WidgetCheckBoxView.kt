/* Stand-in for the payment library's WidgetCheckBoxView: the round mark of a payment-way widget, filled when the
 * widget is selected and greyed when it is disabled; it reads as a checkbox for accessibility. */
package com.sdkit.paylib.paylibnative.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox

class WidgetCheckBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f
        val colour = if (!isEnabled) Color.LTGRAY else if (isSelected) Color.rgb(0x1F, 0x8A, 0x3C) else Color.GRAY
        paint.color = colour
        paint.style = if (isSelected) Paint.Style.FILL else Paint.Style.STROKE
        paint.strokeWidth = r / 6f
        canvas.drawCircle(width / 2f, height / 2f, r - paint.strokeWidth, paint)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = CheckBox::class.java.name
        info.isCheckable = true
        info.isChecked = isSelected
    }
}
