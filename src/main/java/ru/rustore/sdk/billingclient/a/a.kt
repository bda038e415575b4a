/*
 * Base for bottom-sheet dialog fragments that applies style a_4, which defaults to
 * paylib_design_bottom_dialog, during onCreate.
 */
package ru.rustore.sdk.billingclient.a

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.rustore.sdk.billingclient.R

abstract class a(
    val a_4: Int = R.style.paylib_design_bottom_dialog,
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, a_4)
    }
}
