/*
 * Lets a sheet that is shorter than its parent half-expand to exactly its own height, then grow to
 * the parent's full height as it is dragged up. Heights are read once, at construction or on the
 * first layout, and set halfExpandedRatio and isFitToContents on the shared behavior. onSlide
 * resizes the view and stores the offset. onStateChanged uses that offset with its dragging,
 * settling and pending flags to send the behavior to another state after a drag, returning true
 * when it does so.
 */
package ru.rustore.sdk.billingclient.bottomsheet

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

internal class SheetBehaviorTracker(
    bottomSheetBehavior: BottomSheetBehavior<View>,
    private val bottomSheet: View,
    private val controlsHideable: Boolean,
) : BottomSheetListener {
    private val behavior = bottomSheetBehavior
    private var slideOffset = 0F
    /**
     * Holds the state the tracker wants the sheet to end in; it is applied again if a drag or
     * settle ends somewhere else.
     */
    private var pendingState: Int? = null
    /**
     * Set when the sheet reaches expanded, so a later drag from there settles back to
     * half-expanded.
     */
    private var expandedByUser = false
    /**
     * Both flags describe the previous event: a drag in progress, or a settle that followed a
     * drag.
     */
    private var dragging = false
    private var settling = false
    private var parentHeight = -1
    private var sheetHeight = -1
    private var halfExpandable = false

    init {
        if (ViewCompat.isLaidOut(bottomSheet) && !bottomSheet.isLayoutRequested) {
            sheetHeight = bottomSheet.height
            parentHeight = (bottomSheet.parent as View).height
            // True only for a laid-out sheet of some height, shorter than its parent.
            halfExpandable = sheetHeight in 1 until parentHeight
            if (halfExpandable)
                // For a 600px sheet in a 1200px parent the ratio is 0.5, so half-expanded shows
                // the whole sheet at its natural height.
                behavior.halfExpandedRatio = sheetHeight / parentHeight.toFloat()
            // A sheet of zero height, or one at least as tall as its parent, keeps fit-to-contents
            // and never gets a half-expanded state.
            behavior.isFitToContents = !halfExpandable
        } else
            bottomSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    sheetHeight = bottomSheet.height
                    parentHeight = (bottomSheet.parent as View).height
                    halfExpandable = sheetHeight in 1 until parentHeight
                    if (halfExpandable)
                        behavior.halfExpandedRatio = sheetHeight / parentHeight.toFloat()
                    behavior.isFitToContents = !halfExpandable
                }
            })
    }

    override fun onSlide(slideOffset: Float) {
        if (halfExpandable)
            // The height only grows from the natural size. With 600 and 1200, an offset of 0.5
            // gives 900px, while negative offsets toward hiding keep 600px.
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                height =
                    (sheetHeight + Math.max(slideOffset, 0f) * (parentHeight - sheetHeight)).roundToInt()
            }
        // The sign of this offset picks the target in onStateChanged once a drag turns into a
        // settle.
        this.slideOffset = slideOffset
    }

    override fun onStateChanged(newState: Int): Boolean {
        // Returning false leaves the state to the dispatcher's later listeners.
        if (!halfExpandable) return false

        // Hiding is allowed only from half-expanded, and a collapsed sheet is sent on to
        // half-expanded.
        if (controlsHideable) when (newState) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.isHideable = true
            BottomSheetBehavior.STATE_EXPANDED -> behavior.isHideable = false
            BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        if (newState != BottomSheetBehavior.STATE_DRAGGING) {
            var targetState = pendingState

            // If the previous event was a settle after a drag, or a drag that ended without a
            // settle, the pending target is applied again unless the sheet is already there.
            if (settling || dragging && newState != BottomSheetBehavior.STATE_SETTLING) {
                if (targetState == newState) targetState = null
                if (targetState != null) {
                    behavior.state = targetState
                    // If the behavior now reports another state, the event is consumed: the flags
                    // are updated and returning true stops the dispatcher.
                    if (newState != behavior.state) {
                        settling = newState == BottomSheetBehavior.STATE_SETTLING && dragging
                        dragging = newState == BottomSheetBehavior.STATE_DRAGGING
                        return true
                    }
                }
            }

            if (newState != BottomSheetBehavior.STATE_SETTLING || !dragging) {
                // Reaching expanded queues half-expanded as the target for the next correction
                // after a drag, and reaching half-expanded clears it.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    expandedByUser = true
                    pendingState = BottomSheetBehavior.STATE_HALF_EXPANDED
                } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    expandedByUser = false
                    pendingState = null
                }
            } else {
                // After a drag, snap by slide direction: up expands, down hides, none half-expands.
                targetState = if (slideOffset == 0f || expandedByUser)
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                else if (slideOffset > 0)
                    BottomSheetBehavior.STATE_EXPANDED
                else if (slideOffset < 0)
                    BottomSheetBehavior.STATE_HIDDEN
                else null
                // For example, a drag up from half-expanded gives a positive offset, so the settle
                // is redirected to expanded and expanded is kept as pending.
                pendingState = targetState
                if (targetState == newState) targetState = null

                if (targetState != null) {
                    behavior.state = targetState
                    if (newState != behavior.state) {
                        settling = newState == BottomSheetBehavior.STATE_SETTLING && dragging
                        dragging = newState == BottomSheetBehavior.STATE_DRAGGING
                        return true
                    }
                }
            }
        }

        // These values are recorded for the next call, which reads them in the checks above.
        settling = newState == BottomSheetBehavior.STATE_SETTLING && dragging
        dragging = newState == BottomSheetBehavior.STATE_DRAGGING
        return false
    }
}
