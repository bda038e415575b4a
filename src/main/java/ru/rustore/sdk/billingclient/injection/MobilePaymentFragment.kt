/*
 * Phone-balance payment screen. It sends phone edits and the continue press to MobileBViewModel
 * and redraws the error text, disclaimer and continue button from its stateFlow. The close button,
 * back press and run() all end in onClose.
 */
package ru.rustore.sdk.billingclient.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.databinding.ScreenBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран оплаты с баланса телефона: номер, ошибка номера, условия оператора и «Продолжить».
 */
internal class MobilePaymentFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_mobile), ExitListener {

    /**
     * Created lazily on first access from the main thread, without synchronisation.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, MobileBViewModel::class.java) as MobileBViewModel
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ScreenBinding.bind(view.findViewById(R.id.paylib_native_toolbar))
        toolbar.titleView.setText(R.string.paylib_native_widget_mobile)
        // The back button is hidden, so the screen is left only through close, system back or
        // run().
        toolbar.backButton.root.visibility = View.GONE
        toolbar.closeButton.root.setOnClickListener { viewModel.onClose() }
        val phone = view.findViewById<EditText>(R.id.paylib_native_mobile_phone)
        val error = view.findViewById<TextView>(R.id.paylib_native_mobile_error)
        val disclaimer = view.findViewById<TextView>(R.id.paylib_native_mobile_disclaimer)
        val next = view.findViewById<Button>(R.id.paylib_native_mobile_continue)
        // Every text change is forwarded, so the view model sees each intermediate value as the
        // user types.
        phone.doAfterTextChanged { viewModel.onPhoneChanged(it.toString()) }
        // The number is read from the field at click time, not from the state.
        next.setOnClickListener { viewModel.onContinue(phone.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is destroyed and restarts with the current state on a
            // new view.
            viewModel.stateFlow.collect { state ->
                error.text = state.errorText
                // A null errorText hides the error view, so no space is left for it.
                error.visibility = if (state.errorText != null) View.VISIBLE else View.GONE
                disclaimer.text = state.disclaimerText
                // Both conditions must hold. For example, isContinueAvailable true with isLoading
                // true leaves the button disabled, which blocks a second press during the request.
                next.isEnabled = state.isContinueAvailable && !state.isLoading
            }
        }
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    /**
     * The sheet's exit request closes the screen the same way as the close button.
     */
    override fun run() = viewModel.onClose()
}
