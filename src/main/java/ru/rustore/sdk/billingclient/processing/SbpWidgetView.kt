/*
 * Inflates the SBP widget layout into itself and binds its checkbox, throwing if the checkbox is
 * missing. Once attached, it collects the presenter's disabled flow and enables or disables the
 * checkbox from it. setSelection updates the checkbox, the background and, only when selected,
 * CheckBoxUtils.
 */
package ru.rustore.sdk.billingclient.processing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.databinding.CheckBoxBinding
import ru.rustore.sdk.billingclient.paymentways.Selectable
import ru.rustore.sdk.billingclient.utils.CheckBoxUtils
import ru.rustore.sdk.billingclient.utils.doOnAttach

/**
 * Виджет оплаты через СБП; его отметка недоступна, пока способ недоступен.
 */
internal class SbpWidgetView(context: Context) : ConstraintLayout(context, null, 0, 0), Selectable {

    /**
     * It is read when the attach callback runs; if it is still null then, the disabled flow is not
     * collected.
     */
    var presenter: SbpWidgetHandler? = null

    val binding: CheckBoxBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_sbp, this)
        // A layout without widget_checkbox fails here with the resource name in the message.
        val checkBox = ViewBindings.findChildViewById<WidgetCheckBoxView>(this, R.id.widget_checkbox)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.widget_checkbox))
        binding = CheckBoxBinding(this, checkBox)
        // The view fills the parent's width and wraps its content's height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        doOnAttach {
            val presenter = presenter ?: return@doOnAttach
            // Collection runs in the view-tree lifecycle owner's scope; if there is no owner,
            // nothing is collected.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // disabled = true turns the checkbox off, and false turns it back on.
                presenter.disabledState().collect { binding.checkBox.isEnabled = !it }
            }
        }
    }

    override fun setSelection(selected: Boolean) {
        binding.checkBox.isSelected = selected
        setBackgroundResource(if (selected) R.drawable.paylib_native_bg_widget_selected else R.drawable.paylib_native_bg_widget_unselected)
        // CheckBoxUtils.onSelected runs only on selection, never on deselection.
        if (selected) CheckBoxUtils.onSelected(binding.checkBox)
    }
}
