/*
 * Fragment for the successful-payment screen. It reads its parameters from the arguments, gives
 * them to the view model and sets the title and saved-card line. The Done button, the back press
 * and ExitListener.run all end in viewModel.onDone.
 */
package ru.rustore.sdk.billingclient.domain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.listeners.PaymentRouter
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран успешной оплаты: сообщение, сохранённая карта, если она есть, и кнопка «Готово».
 */
internal class PaymentSuccessFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_payment_success), ExitListener {

    /**
     * Created on first use in onViewCreated. No lock is used because use stays on fragment
     * callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, PaymentSuccessViewModel::class.java) as PaymentSuccessViewModel
    }

    /**
     * The inflater is wrapped by CacheStore before the layout is inflated.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold the parameters under SCREEN_PARAMETERS. Missing arguments or a
        // missing value throw here.
        val parameters = BundleCompat.getParcelable(
            requireArguments(), PaymentRouter.SCREEN_PARAMETERS, PaymentSuccessFragmentParameters::class.java
        )!!
        // Runs on every view creation, so state is reset from the arguments after recreation too.
        viewModel.init(parameters)
        // isSubscribe true picks the subscription text; false picks the payment text.
        view.findViewById<TextView>(R.id.paylib_native_success_title).setText(
            if (parameters.isSubscribe) R.string.paylib_native_subscription_success else R.string.paylib_native_payment_success
        )
        view.findViewById<TextView>(R.id.paylib_native_success_card).apply {
            // The line is shown only when a card number came.
            visibility = if (parameters.cardNumber != null) View.VISIBLE else View.GONE
            text = getString(R.string.paylib_native_card_saved, parameters.cardNumber)
        }
        view.findViewById<Button>(R.id.paylib_native_success_done).setOnClickListener { viewModel.onDone() }
        BackPressHandler.register(this) { viewModel.onDone() }
    }

    /**
     * Closing from outside takes the same path as Done.
     */
    override fun run() = viewModel.onDone()
}
