/*
 * Installs a bottom-sheet behavior on a CoordinatorLayout child and opens the sheet once the view
 * is laid out. State changes go through a BottomSheetDispatcher that holds an optional
 * SheetBehaviorTracker and then a HiddenStateCallback. HiddenStateCallback reports hiding through
 * onHidden and, while hidden is false, pulls a dragged sheet back to expanded.
 */
package ru.rustore.sdk.billingclient.bottomsheet

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sdkit.paylib.paylibnative.ui.rootcontainer.bottomsheet.BottomSheetWithHandleBehavior

internal class BottomSheetController(
    private val onHidden: () -> Unit,
) {
    private var behavior: BottomSheetBehavior<View>? = null
    var hidden = true

    fun attach(
        view: View,
        peekHeightResId: Int?,
        controlsHideable: Boolean,
        keepHalfExpanded: Boolean,
        useHandleBehavior: Boolean,
    ) {
        // Throws ClassCastException unless the view's parent has given it
        // CoordinatorLayout.LayoutParams.
        val lp = view.layoutParams as CoordinatorLayout.LayoutParams
        // The handle variant always replaces any existing behavior, while the plain path reuses a
        // BottomSheetBehavior already in the params.
        val sheet: BottomSheetBehavior<View> = if (useHandleBehavior) {
            BottomSheetWithHandleBehavior<View>()
        } else {
            (lp.behavior as? BottomSheetBehavior<View>) ?: BottomSheetBehavior()
        }
        lp.behavior = sheet
        behavior = sheet

        sheet.isHideable = true
        sheet.skipCollapsed = true
        peekHeightResId?.let { sheet.peekHeight = view.resources.getDimensionPixelSize(it) }

        val callback = BottomSheetDispatcher()
        // The tracker is registered before HiddenStateCallback. When the tracker returns true for
        // a redirected state, the dispatcher stops and HiddenStateCallback never sees that state.
        if (useHandleBehavior) callback.listeners.add(
            SheetBehaviorTracker(
                sheet,
                view,
                controlsHideable
            )
        )
        callback.listeners.add(HiddenStateCallback())

        sheet.addBottomSheetCallback(callback)

        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // Half-expanded is chosen only when three things hold: the handle behavior is in use,
            // keepHalfExpanded is false and isFitToContents is false. The tracker built above has
            // already set isFitToContents from the laid-out heights.
            sheet.state = if (!useHandleBehavior || keepHalfExpanded || sheet.isFitToContents)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            view.addOnLayoutChangeListener(ExpandOnLayout(sheet, useHandleBehavior, keepHalfExpanded))
        }
        // Reassigning the params requests a new layout, so the installed behavior takes effect.
        view.layoutParams = lp
    }

    inner class HiddenStateCallback : BottomSheetListener {
        override fun onSlide(slideOffset: Float) {}

        override fun onStateChanged(newState: Int): Boolean {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> onHidden()
                BottomSheetBehavior.STATE_DRAGGING -> if (!hidden) {
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            return false
        }
    }
}
