/* Stand-in for the payment library's BottomSheetWithHandleBehavior: a material bottom-sheet behavior that is
 * dragged only by the sheet's handle (the view with id bottom_sheet_handle, when the sheet shows one). */
package com.sdkit.paylib.paylibnative.ui.rootcontainer.bottomsheet

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.rustore.sdk.billingclient.R

open class BottomSheetWithHandleBehavior<V : View> : BottomSheetBehavior<V>() {
    private var fromHandle = true

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val handle = child.findViewById<View>(R.id.bottom_sheet_handle)
            fromHandle = handle == null || parent.isPointInChildBounds(handle, event.x.toInt(), event.y.toInt())
        }
        return fromHandle && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        fromHandle && super.onTouchEvent(parent, child, event)
}
