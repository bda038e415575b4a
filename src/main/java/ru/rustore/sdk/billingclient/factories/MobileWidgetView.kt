/*
 * Selectable payment widget view that inflates its layout into itself, binds the icon, title and
 * checkbox views, and fills the parent's width. A WidgetViewModel is assigned to presenter from
 * outside; on detach, DetachAction releases it. setSelection updates the checkbox selection and
 * the background together.
 */
package ru.rustore.sdk.billingclient.factories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.databinding.ContentBinding
import ru.rustore.sdk.billingclient.views.doOnDetach
import ru.rustore.sdk.billingclient.views.updateState
import ru.rustore.sdk.billingclient.paymentways.Selectable

internal class MobileWidgetView(
    context: Context,
) : ConstraintLayout(context, null, 0, 0), Selectable {

    var presenter: WidgetViewModel? = null

    val binding: ContentBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_mobile, this)
        // Must follow inflation, because the lookups search this view's own children.
        binding = bindRequiredViews()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Hands DetachAction to doOnDetach so the presenter gets released when the view detaches.
        doOnDetach(DetachAction(this))
    }

    // Every view of the layout must be present; otherwise fails naming the first missing one.
    private fun bindRequiredViews(): ContentBinding {
        // viewId always holds the last ID tried, so the thrown message names the first missing
        // view; for example, a missing title leaves tv_title.
        var viewId = R.id.iv_icon
        if (ViewBindings.findChildViewById<ImageView>(this, viewId) != null) {
            viewId = R.id.tv_title
            if (ViewBindings.findChildViewById<TextView>(this, viewId) != null) {
                viewId = R.id.widget_checkbox
                val widgetCheckbox = ViewBindings.findChildViewById<WidgetCheckBoxView>(this, viewId)
                if (widgetCheckbox != null) {
                    return ContentBinding(this, widgetCheckbox)
                }
            }
        }
        val resourceName = resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setSelection(isSelected: Boolean) {
        binding.widgetCheckbox.isSelected = isSelected

        setBackgroundResource(
            if (isSelected) R.drawable.paylib_native_bg_widget_selected
            else R.drawable.paylib_native_bg_widget_unselected
        )

        // Only selection triggers updateState; deselecting just clears the flag and swaps the
        // background.
        if (isSelected) binding.widgetCheckbox.updateState()
    }
}
