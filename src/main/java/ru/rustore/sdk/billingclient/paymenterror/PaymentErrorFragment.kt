/*
 * Shows the payment error screen from the PaymentErrorFragmentParameters stored in the fragment
 * arguments, and hands every user action to PaymentErrorViewModel. onViewCreated first reads the
 * parameters and calls viewModel.init, then fills the title and message, with default strings when
 * they are missing. It chooses the action button's label from the action's next screen and then
 * collects the view model's state to show the trace id. The cancel button, the back press and
 * ExitListener.run all end in onCancelClick.
 */
package ru.rustore.sdk.billingclient.paymenterror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.listeners.PaymentRouter
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран ошибки оплаты: заголовок, текст, код трассировки, кнопка действия и кнопка отмены.
 */
internal class PaymentErrorFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_payment_error), ExitListener {

    /**
     * The lazy value has no locking, so it must be first read on the main thread; here that
     * happens in onViewCreated or run.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, PaymentErrorViewModel::class.java) as PaymentErrorViewModel
    }

    /**
     * Every layout this fragment inflates goes through CacheStore.withTheme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when there are no arguments, and !! throws when the bundle has
        // no parcelable under SCREEN_PARAMETERS.
        val parameters = BundleCompat.getParcelable(
            requireArguments(), PaymentRouter.SCREEN_PARAMETERS, PaymentErrorFragmentParameters::class.java
        )!!
        // init runs before the state collection below starts, so the first collected state already
        // comes from these parameters.
        viewModel.init(parameters)
        view.findViewById<TextView>(R.id.paylib_native_error_title).text = when (val title = parameters.errorTitle) {
            is ErrorTitle.ErrorTitleContent -> getString(title.title)
            // A null title shows the generic payment error title.
            null -> getString(R.string.paylib_native_payment_error_title)
        }
        // A messageRes of -1 in either resource kind falls back to the unknown-error string, so
        // Resource(traceId, -1, code) shows paylib_native_payment_unknown_error.
        view.findViewById<TextView>(R.id.paylib_native_error_message).text = when (val message = parameters.errorMessage) {
            is ErrorInfo.Text -> message.message
            is ErrorInfo.Resource -> getString(message.messageRes.takeIf { it != -1 } ?: R.string.paylib_native_payment_unknown_error)
            is ErrorInfo.WithMessageRes -> getString(message.messageRes.takeIf { it != -1 } ?: R.string.paylib_native_payment_unknown_error)
        }
        // The action is treated as "close" only when its next screen is RouteType.NONE; any other
        // route shows "retry".
        val closes = parameters.errorAction.nextScreen == RouteType.NONE
        view.findViewById<Button>(R.id.paylib_native_error_action).apply {
            setText(if (closes) R.string.paylib_native_close else R.string.paylib_native_retry)
            setOnClickListener { viewModel.onActionClick() }
        }
        view.findViewById<Button>(R.id.paylib_native_error_cancel).apply {
            // Cancel is shown only when cancellation is allowed and the action is retry. For
            // example, errorCancellationAvailable = true with nextScreen NONE gives GONE.
            visibility = if (parameters.errorCancellationAvailable && !closes) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.onCancelClick() }
        }
        val traceId = view.findViewById<TextView>(R.id.paylib_native_error_trace_id)
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed.
        // The trace id text is set even while it is hidden.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                traceId.visibility = if (state.isTraceIdVisible) View.VISIBLE else View.GONE
                traceId.text = getString(R.string.paylib_native_trace_id, state.traceId)
            }
        }
        // A back press behaves exactly like the cancel button.
        BackPressHandler.register(this) { viewModel.onCancelClick() }
    }

    /**
     * An exit requested through ExitListener is also handled as a cancel.
     */
    override fun run() = viewModel.onCancelClick()
}
