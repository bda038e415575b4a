/*
 * Fragment for entering an SMS confirmation code. It wires the view's controls to SmsCodeViewModel
 * and redraws them from the view model's state flow while the view exists. Input goes out as view
 * model calls, and everything shown comes back through stateFlow. The view model is started from
 * the fragment arguments only on a fresh creation. Close, system back and run() all end in
 * onClose.
 */
package ru.rustore.sdk.billingclient.confirmation

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.databinding.ScreenBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.listeners.PaymentRouter
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран кода из смс: подсказка с номером или ошибка, поле кода, повторная отправка и подтверждение.
 */
internal class SmsCodeFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_sms_code), ExitListener {

    /**
     * Created on first access without locking; every access here comes from view callbacks or from
     * the collector, which runs on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, SmsCodeViewModel::class.java) as SmsCodeViewModel
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ScreenBinding.bind(view.findViewById(R.id.paylib_native_toolbar))
        toolbar.titleView.setText(R.string.paylib_native_sms_title)
        toolbar.backButton.root.visibility = View.GONE
        toolbar.closeButton.root.setOnClickListener { viewModel.onClose() }
        val description = view.findViewById<TextView>(R.id.paylib_native_sms_description)
        val code = view.findViewById<EditText>(R.id.paylib_native_sms_code)
        val resend = view.findViewById<TextView>(R.id.paylib_native_sms_resend)
        val confirm = view.findViewById<Button>(R.id.paylib_native_sms_confirm)
        code.doAfterTextChanged { viewModel.onCodeChanged(it.toString()) }
        resend.setOnClickListener { viewModel.resend() }
        confirm.setOnClickListener { viewModel.submitCode(code.text.toString()) }
        // Launched in the view's lifecycle scope, so collection stops when the view is destroyed,
        // and a new view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                code.filters = arrayOf(InputFilter.LengthFilter(state.maxSmsLength))
                // Used as a value, this when has no else branch, so a new Description subtype
                // fails to compile until it gets a branch here.
                description.text = when (val d = state.description) {
                    is MobileConfirmationViewState.Description.PhoneDescription -> d.text
                    is MobileConfirmationViewState.Description.ErrorText -> d.text
                }
                // Only ResendTextAvailable leaves the link clickable; MessageWithTimer shows its
                // own text but stays disabled.
                when (val r = state.resendText) {
                    MobileConfirmationViewState.ResendText.ResendTextNone -> resend.visibility = View.GONE
                    MobileConfirmationViewState.ResendText.ResendTextAvailable -> {
                        resend.visibility = View.VISIBLE
                        resend.setText(R.string.paylib_native_resend_code)
                        resend.isEnabled = true
                    }
                    is MobileConfirmationViewState.ResendText.MessageWithTimer -> {
                        resend.visibility = View.VISIBLE
                        resend.text = r.text
                        resend.isEnabled = false
                    }
                }
                // For example, enabled true with isLoading true keeps confirm disabled until a
                // state with isLoading false arrives, such as the one RequestFailedReducer makes.
                confirm.isEnabled = state.buttonState.enabled && !state.isLoading
            }
        }
        if (savedInstanceState == null) {
            // requireArguments throws IllegalStateException when there are no arguments, and the
            // !! throws when no parcelable is stored under SCREEN_PARAMETERS.
            viewModel.start(
                BundleCompat.getParcelable(requireArguments(), PaymentRouter.SCREEN_PARAMETERS, MobileConfirmationStartParams::class.java)!!
            )
        }
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    override fun run() = viewModel.onClose()
}
