/*
 * Inflates the saved-card widget and binds its views. Once attached, it shows the selected card's
 * info and bank name from the presenter's selectedState. setSelection switches the check mark and
 * background between the selected and unselected looks.
 */
package ru.rustore.sdk.billingclient.animation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.databinding.PaymentItemBinding
import ru.rustore.sdk.billingclient.paymentways.Selectable
import ru.rustore.sdk.billingclient.utils.CheckBoxUtils
import ru.rustore.sdk.billingclient.utils.doOnAttach

/**
 * Виджет оплаты сохранённой картой: номер выбранной карты и её банк.
 */
internal class PaymentItemView(context: Context) : ConstraintLayout(context, null, 0, 0), Selectable {

    /**
     * Read once when the view attaches, so it must be set before that to have any effect.
     */
    var presenter: CardPayWidgetHandler? = null

    val binding: PaymentItemBinding

    init {
        // With this view as root, the inflated layout is added as its children.
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_widget_card, this)
        binding = PaymentItemBinding(
            this,
            findViewById<ConstraintLayout>(R.id.paylib_native_card_content),
            findViewById<TextView>(R.id.tv_title),
            findViewById<ImageView>(R.id.iv_icon),
            findViewById<TextView>(R.id.tv_info),
            findViewById<WidgetCheckBoxView>(R.id.widget_checkbox),
            findViewById<TextView>(R.id.tv_info),
        )
        // Full parent width and wrapped height, set in code rather than by the caller.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        doOnAttach {
            // Without a presenter nothing is observed and the texts stay as inflated.
            val presenter = presenter ?: return@doOnAttach
            // Collection is tied to the lifecycle scope and stops with it. If no lifecycle owner
            // is found, nothing runs.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                presenter.selectedState.collect { card ->
                    binding.titleView.text = card?.info.orEmpty()
                    // A null card clears both the title and the subtitle to empty text.
                    binding.subtitleView.text = card?.bankName.orEmpty()
                }
            }
        }
    }

    override fun setSelection(selected: Boolean) {
        binding.checkBox.isSelected = selected
        // The background is swapped on every call, so deselecting restores the unselected
        // drawable.
        setBackgroundResource(if (selected) R.drawable.paylib_native_bg_widget_selected else R.drawable.paylib_native_bg_widget_unselected)
        // The extra check-box effect runs only on selection.
        if (selected) CheckBoxUtils.onSelected(binding.checkBox)
    }
}
