/*
 * Selectable view for web payment. `init` inflates the layout, checks that the required child
 * views exist and builds the binding from the root and the checkbox. It then sets full-width,
 * wrap-content layout params. Once the view is attached, it asks its presenter to select.
 * `setSelection` shows the selection through the checkbox and the background, and sends an
 * accessibility event when the view becomes selected.
 */
package ru.rustore.sdk.billingclient.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.databinding.SelectionBinding
import ru.rustore.sdk.billingclient.paymentways.Selectable
import ru.rustore.sdk.billingclient.utils.doOnAttach
import ru.rustore.sdk.billingclient.utils.sendAccessibilityEvent

internal class WebPaymentWidget(context: Context) : ConstraintLayout(context, null, 0, 0), Selectable {

    val binding: SelectionBinding

    /**
     * Must be assigned before the view is attached; if it is still null then, the attach callback
     * does nothing.
     */
    var presenter: WebPaymentPresenter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_web_payment, this)

        // Each lookup throws a `NullPointerException` naming the missing resource, so a layout
        // without the title, icon or checkbox fails construction.
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.title)
            )
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.web_pay_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.web_pay_icon)
            )

        val checkBox = ViewBindings.findChildViewById<WidgetCheckBoxView>(this, R.id.widget_checkbox)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        resources.getResourceName(R.id.widget_checkbox)
            )
        binding = SelectionBinding(this, checkBox)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        doOnAttach {
            presenter?.select()
        }
    }

    /**
     * Deselecting only swaps the checkbox state and the background; the accessibility event is
     * sent only when the view becomes selected.
     */
    override fun setSelection(selected: Boolean) {
        binding.widgetCheckbox.isSelected = selected
        setBackgroundResource(
            if (selected) {
                R.drawable.paylib_native_bg_widget_selected
            } else {
                R.drawable.paylib_native_bg_widget_unselected
            }
        )
        if (selected) {
            binding.widgetCheckbox.sendAccessibilityEvent()
        }
    }
}
