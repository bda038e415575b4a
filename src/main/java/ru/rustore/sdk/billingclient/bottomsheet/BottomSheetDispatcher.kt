/*
 * Fans one Material bottom-sheet callback out to BottomSheetListener objects in the order they
 * were added. Slide offsets reach every listener, but a state change stops at the first listener
 * that returns true.
 */
package ru.rustore.sdk.billingclient.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetDispatcher : BottomSheetBehavior.BottomSheetCallback() {

    val listeners = mutableListOf<BottomSheetListener>()

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        listeners.forEach {
            it.onSlide(slideOffset)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        listeners.forEach {
            if (it.onStateChanged(newState)) return
        }
    }
}
