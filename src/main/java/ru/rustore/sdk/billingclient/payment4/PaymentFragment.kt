/*
 * The injected provider creates the view model on first access, and its state is collected for as
 * long as the view lives. Each state writes the header title and amount when an invoice is
 * present, and always writes the loading text. handleErrorAction runs with the fragment's
 * arguments only on a fresh creation.
 */
package ru.rustore.sdk.billingclient.payment4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.databinding.LoadingBinding
import ru.rustore.sdk.billingclient.databinding.SheetPaymentBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider

/**
 * Экран оплаты: проводит оплату выбранным способом (или действие экрана ошибки из аргументов) и
 * ждёт её статуса, показывая счёт и ожидание.
 */
internal class PaymentFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_payment) {

    /**
     * NONE skips locking. The value is read only from onViewCreated, on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, PurchaseViewModel::class.java) as PurchaseViewModel
    }

    /**
     * Every inflater this fragment uses goes through CacheStore.withTheme, so its views inflate
     * with the theme it applies.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = SheetPaymentBinding.bind(view.findViewById(R.id.paylib_native_invoice_header))
        val loading = LoadingBinding.bind(view.findViewById(R.id.paylib_native_invoice_loading))
        // The view lifecycle scope cancels collection when the view is destroyed, so the bindings
        // are not written after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                state.invoice?.let {
                    header.title.text = it.title
                    header.paymentAmount.text = it.visibleAmount
                }
                loading.userMessageView.text = state.loadingUserMessage
            }
        }
        // savedInstanceState is null only on first creation, so recreating the view does not
        // repeat the action.
        if (savedInstanceState == null) viewModel.handleErrorAction(arguments, this)
    }
}
