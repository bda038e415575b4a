/*
 * Builds a full-width card from the sbolpay widget layout that reacts to selection. Construction
 * inflates the layout into the view itself. It then checks that the icon, info, title and checkbox
 * children exist, and pairs the view with its checkbox in a CardBinding. setSelection swaps the
 * background drawable and, only when selected, refreshes the checkbox through CheckBoxUtils.
 */
package ru.rustore.sdk.billingclient.invoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.databinding.CardBinding
import ru.rustore.sdk.billingclient.utils.CheckBoxUtils
import ru.rustore.sdk.billingclient.paymentways.Selectable

internal class SbolPayWidget(
    context: Context,
) : ConstraintLayout(context, null, 0, 0), Selectable {

    var controller: SbolPayController? = null

    val binding: CardBinding

    init {
        // Passing this as the root attaches the inflated views directly under the widget.
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_sbolpay, this)

        // These lookups only fail fast when a view is missing; their results are discarded.
        requireChildView<ImageView>(R.id.iv_icon)
        requireChildView<TextView>(R.id.tv_info)
        requireChildView<TextView>(R.id.tv_title)
        val checkBox = requireChildView<WidgetCheckBoxView>(R.id.widget_checkbox)

        this.binding = CardBinding(this, checkBox)

        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun <T : View> requireChildView(id: Int): T {
        // Reports a missing view by its resource name rather than its raw id.
        return ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    override fun setSelection(selected: Boolean) {
        binding.checkBox.isSelected = selected
        val background = if (selected) {
            R.drawable.paylib_native_bg_widget_selected
        } else {
            R.drawable.paylib_native_bg_widget_unselected
        }
        setBackgroundResource(background)
        if (selected) {
            CheckBoxUtils.update(binding.checkBox)
        }
    }
}
