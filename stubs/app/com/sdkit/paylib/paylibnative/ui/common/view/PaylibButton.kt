/* Stand-in for the payment library's PaylibButton: the sheet's button, drawn in a payment-button style
 * (background and text colour as colour resources or theme attributes, an optional icon). */
package com.sdkit.paylib.paylibnative.ui.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

class PaylibButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {

    /** Applies the style; a null style leaves the button as it is. */
    fun setStyle(style: a?) {
        val s = style as? PaymentButtonStyle ?: return
        backgroundTintList = ColorStateList.valueOf(colour(s.background))
        setTextColor(colour(s.foreground))
        val icon = s.icon
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon?.let { drawable(it.icon) }, null, null, null)
        contentDescription = icon?.let { context.getString(it.contentDescription) }
    }

    private fun colour(id: Int): Int {
        val tv = TypedValue()
        return if (context.theme.resolveAttribute(id, tv, true)) tv.data else ContextCompat.getColor(context, id)
    }

    private fun drawable(id: Int) = TypedValue().let { tv ->
        ContextCompat.getDrawable(context, if (context.theme.resolveAttribute(id, tv, true)) tv.resourceId else id)
    }
}
