/*
 * A custom ConstraintLayout row for a payment option inflates its own layout, checks that the
 * required child views exist and exposes the root and checkbox through an OptionBinding. Selection
 * arrives through the Selectable interface and drives the checkbox state, the background and a
 * selection hook. An optional Logger presenter can be attached from outside.
 */
package ru.rustore.sdk.billingclient.app

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView

import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.databinding.OptionBinding
import ru.rustore.sdk.billingclient.utils.CheckBoxUtils
import ru.rustore.sdk.billingclient.utils.ViewAttachUtils
import ru.rustore.sdk.billingclient.paymentways.Selectable

internal class TBankWidgetView(context: Context) :
    ConstraintLayout(context, null, 0, 0), Selectable {

    var presenter: Logger? = null

    /**
     * Built in a property initializer, so inflation and the child-view checks run during
     * construction, and a layout with a missing child makes the constructor throw.
     */
    internal val binding = createBinding()

    private fun createBinding(): OptionBinding {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_tbank, this)
        // Every child view of the layout is required; the id of the first missing one is reported
        var id = R.id.iv_icon
        if (ViewBindings.findChildViewById<ImageView>(this, id) != null) {
            id = R.id.tv_info
            if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                id = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                    id = R.id.widget_checkbox
                    val widgetCheckbox = ViewBindings.findChildViewById<WidgetCheckBoxView>(this, id)
                    if (widgetCheckbox != null) {
                        val result = OptionBinding(this, widgetCheckbox)
                        setLayoutParams(
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        // The click listener goes to ViewAttachUtils.doOnAttach instead of being
                        // set right away, so the wiring waits until the view is attached.
                        ViewAttachUtils.doOnAttach(this, WidgetClickListener(this))
                        return result
                    }
                }
            }
        }
        // Example: if iv_icon and tv_info are found but tv_title is missing, id still holds
        // tv_title, so that name is reported and the checkbox lookup never runs.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    override fun setSelection(isSelected: Boolean) {
        binding.widgetCheckbox.isSelected = isSelected
        setBackgroundResource(
            if (isSelected) {
                R.drawable.paylib_native_bg_widget_selected
            } else {
                R.drawable.paylib_native_bg_widget_unselected
            }
        )
        // Only selecting calls CheckBoxUtils.onSelected; deselecting just clears the checkbox flag
        // and restores the unselected background.
        if (isSelected) CheckBoxUtils.onSelected(binding.widgetCheckbox)
    }
}
