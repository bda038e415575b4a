/*
 * Shows a bank payment page in a WebView and passes the user's actions to WebPaymentViewModel. On
 * a fresh start it hands the screen parameters from the arguments to start(), then loads each link
 * the view model emits on actionLinkFlow. Navigation to http or https stays inside the WebView.
 * Any other scheme is taken as the return to the app and reported to onRedirect. The close button,
 * back press and run() all end in onClose, and SSL errors are settled by certificateVerifier.
 */
package ru.rustore.sdk.billingclient.factory

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.callback.CertificateVerifier
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.databinding.AdditionalInfoBinding
import ru.rustore.sdk.billingclient.databinding.WebScreenBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.listeners.PaymentRouter
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.sheet.ExitListener
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

/**
 * Экран оплаты на странице банка: страница в WebView с проверкой сертификатов; переход на ссылку
 * не по http(s) — это возврат в приложение после оплаты.
 */
internal class WebPaymentFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
    private val certificateVerifier: CertificateVerifier,
    loggerFactory: LoggerResolver,
) : Fragment(R.layout.paylib_native_fragment_web), ExitListener {

    /**
     * Created on first access from the main thread, so no synchronisation is used. The cast fails
     * if the provider returns a different type.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, WebPaymentViewModel::class.java) as WebPaymentViewModel
    }

    /**
     * Views of this fragment are inflated through the inflater returned by withTheme, not the
     * plain one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    /**
     * The lint suppression covers enabling JavaScript below, which the bank page needs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assembled by hand from the layout. The cast requires the layout's root to
        // be a ConstraintLayout, or it throws ClassCastException.
        val binding = WebScreenBinding(
            view as ConstraintLayout,
            AdditionalInfoBinding.bind(view.findViewById<FrameLayout>(R.id.paylib_native_web_toolbar)),
            view.findViewById(R.id.paylib_native_web_content),
            view.findViewById<ImageButton>(R.id.paylib_native_web_close),
            view.findViewById<WebView>(R.id.paylib_native_web_view),
        )
        binding.closeButton.setOnClickListener { viewModel.onClose() }
        binding.webView.settings.javaScriptEnabled = true
        // Both callbacks are set before any URL is loaded, so the first page load is already
        // covered by them.
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load the URL itself. Returning true means the
            // WebView does not load it. For example, an https link to the bank's 3-DS page loads
            // normally, while a custom-scheme return link goes only to onRedirect.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                if (url.scheme == "http" || url.scheme == "https") return false
                viewModel.onRedirect(url.toString())
                return true
            }

            // The load continues only when the verifier accepts the certificate in the error;
            // otherwise cancel() stops it.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                if (certificateVerifier.verify(error.certificate)) handler.proceed() else handler.cancel()
            }
        }
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Because
        // the flow replays one link, a recreated view reloads the last page.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionLinkFlow.collect { binding.webView.loadUrl(it) }
        }
        // After recreation the view model already holds its state and link, so start() runs only
        // once. The !! throws if the arguments lack the start parameters.
        if (savedInstanceState == null) {
            viewModel.start(
                BundleCompat.getParcelable(requireArguments(), PaymentRouter.SCREEN_PARAMETERS, WebScreenStartParams::class.java)!!
            )
        }
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    /**
     * The sheet's exit request is handled the same way as the close button.
     */
    override fun run() = viewModel.onClose()
}
