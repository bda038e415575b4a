/*
 * Clips a view to a rounded rectangle whose 16dp corner radius is converted to pixels using the
 * display density.
 */
package ru.rustore.sdk.billingclient.bottomsheet

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedSheetOutline : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline?) {
        // At density 2.0 the radius is 32px, so a 400px-tall view gets an outline 432px tall.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, view.context.resources.displayMetrics)
        // Extends below the view so only the top corners appear rounded.
        val bottom = view.height + radius.toInt()
        outline?.setRoundRect(0, 0, view.width, bottom, radius)
    }
}
