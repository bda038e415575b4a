/*
 * Replaces a child view's top padding with the sheet handle's top padding, read in whole pixels
 * from the fragment's resources on each call, and keeps its start, end and bottom padding.
 */
package ru.rustore.sdk.billingclient.sheet

import android.view.View
import ru.rustore.sdk.billingclient.R

internal class SheetPaddingApplier(
    private val fragment: SheetFragment
) : (View) -> Unit {
    
    override fun invoke(childView: View) {
        val topSpace = fragment.resources.getDimensionPixelSize(
            R.dimen.paylib_native_screen_sheet_handle_padding_top
        )
        
        childView.setPaddingRelative(
            childView.paddingStart,
            topSpace,
            childView.paddingEnd,
            childView.paddingBottom
        )
    }
}
