/*
 * Adds one button per payment way to the layout's list and marks as selected the way that the view
 * model's state holds. A click hands its way to the view model. Back press and run() both close
 * the form through onClose. Inflation goes through the inflater returned by the CacheStore.
 */
package ru.rustore.sdk.billingclient.wiring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран выбора способа оплаты: по кнопке на способ.
 */
internal class PaymentWaysFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_payment_ways), ExitListener {

    /**
     * Created on first access in onViewCreated, on the main thread only, which is why no
     * synchronization is used.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, PaymentWaysViewModel::class.java) as PaymentWaysViewModel
    }

    /**
     * Every view of this fragment is inflated with whatever withTheme returns for the default
     * inflater.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.paylib_native_payment_ways)
        // mapOf keeps insertion order, so the buttons appear in exactly this order, with SBOLPAY
        // first and CARD last.
        val titles = mapOf(
            PaymentWay.SBOLPAY to R.string.paylib_native_widget_sbolpay,
            PaymentWay.BISTRO to R.string.paylib_native_widget_sbp,
            PaymentWay.TBANK to R.string.paylib_native_widget_tbank,
            PaymentWay.MOBILE to R.string.paylib_native_widget_mobile,
            PaymentWay.WEBPAY to R.string.paylib_native_widget_web_payment,
            PaymentWay.CARD to R.string.paylib_native_payment_card,
        )
        titles.forEach { (way, title) ->
            list.addView(Button(view.context).apply {
                setText(title)
                // The selection is read once, when the button is created. For example, a state of
                // CARD selects only the CARD button, and a null state selects none. Later state
                // changes do not update the buttons.
                isSelected = viewModel.stateFlow.value == way
                // The click itself does not change isSelected; selection is left entirely to the
                // view model.
                setOnClickListener { viewModel.select(way) }
            })
        }
        // Back press takes the same path as run(): the form closes with no way chosen.
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    override fun run() = viewModel.onClose()
}
