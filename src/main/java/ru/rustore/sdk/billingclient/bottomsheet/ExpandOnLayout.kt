/*
 * Sets a bottom sheet's opening state on the first layout after registration, for views that were
 * not yet laid out when attached.
 */
package ru.rustore.sdk.billingclient.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ExpandOnLayout(
    val behavior: BottomSheetBehavior<View>,
    val useHandleBehavior: Boolean,
    val keepHalfExpanded: Boolean
) : View.OnLayoutChangeListener {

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
        // Removing itself first makes the listener one-shot; it then applies the same state rule
        // as BottomSheetController.attach.
        view.removeOnLayoutChangeListener(this)
        behavior.state = if (!useHandleBehavior || keepHalfExpanded || behavior.isFitToContents) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
    }
}
