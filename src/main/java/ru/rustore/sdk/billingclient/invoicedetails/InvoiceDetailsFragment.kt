/*
 * Shows the invoice details screen and keeps it in step with InvoiceDetailsViewModel.
 * onViewCreated binds the view, builds payment-way rows on demand, wires clicks and back press to
 * the view model, and launches collectors for its state and events. render() maps each state to
 * visibility, texts, the icon and the pay button style. The view model is created on its first use
 * in onViewCreated, and the binding is assigned before any collector or icon load reads it.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation.PaymentItemView
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.app.TBankWidgetView
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.databinding.InvoiceDetailsBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.factories.MobileWidgetView
import ru.rustore.sdk.billingclient.invoice.SbolPayWidget
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceDetailsViewState
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payment.WebPaymentWidget
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysIndexLoader
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysListLoader
import ru.rustore.sdk.billingclient.processing.SbpWidgetView
import ru.rustore.sdk.billingclient.sheet.ExitListener
import java.net.URL

/**
 * Экран счёта: значок, название и сумма, список способов оплаты и кнопка оплаты.
 */
internal class InvoiceDetailsFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
    loggerFactory: LoggerResolver,
) : Fragment(R.layout.paylib_native_fragment_invoice_details), ExitListener {

    private val logger = loggerFactory.findLogger("InvoiceDetailsFragment")

    /**
     * Built once on first access without locking, so it must only be read from the main thread.
     * The cast fails if the provider returns another type.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, InvoiceDetailsViewModel::class.java) as InvoiceDetailsViewModel
    }

    /**
     * Set only in onViewCreated. render() and loadIcon() read it, so reaching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InvoiceDetailsBinding

    /**
     * All views inflated for this fragment come from the inflater that
     * layoutInflaterThemeValidator.withTheme returns for the default one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = InvoiceDetailsBinding.bind(view)
        val widgets = viewModel.paymentWaysWidgetHandler
        // The list asks this lambda for one row view per payment way. Each view gets the matching
        // presenter or controller from the same widget handler, and an item that is not a
        // PaymentWay fails the cast. Any click other than one on the already selected card row
        // selects that way.
        binding.paymentWays.itemViewFactory = { way ->
            val context = view.context
            when (way as PaymentWay) {
                PaymentWay.SBOLPAY -> SbolPayWidget(context).apply { controller = widgets.sbolPayWidget }
                PaymentWay.BISTRO -> SbpWidgetView(context).apply { presenter = widgets.bistroWidget }
                PaymentWay.TBANK -> TBankWidgetView(context).apply { presenter = widgets.tBankWidget }
                PaymentWay.MOBILE -> MobileWidgetView(context).apply { presenter = widgets.mobileWidget }
                PaymentWay.WEBPAY -> WebPaymentWidget(context).apply { presenter = widgets.webPayWidget }
                PaymentWay.CARD -> PaymentItemView(context).apply { presenter = widgets.cardWidget }
            }.apply {
                // Нажатие на уже выбранную оплату картой открывает выбор другой сохранённой карты.
                setOnClickListener { if (way == PaymentWay.CARD && viewModel.paymentWaySelector.state.value == way) widgets.cardWidget.showDetails() else viewModel.paymentWaySelector.select(way) }
            }
        }
        binding.payButton.setOnClickListener { viewModel.onPayClick() }
        // These coroutines run in the view lifecycle scope, so they stop when the view is
        // destroyed and are launched again for a new view.
        viewLifecycleOwner.lifecycleScope.launch { PaymentWaysListLoader(widgets, binding.paymentWays) }
        viewLifecycleOwner.lifecycleScope.launch { PaymentWaysIndexLoader(widgets, binding.paymentWays) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stateFlow.collect(::render) }
        viewLifecycleOwner.lifecycleScope.launch {
            // OpenUri is opened with ACTION_VIEW. When no app can handle it, the error is logged
            // and the screen stays as it is.
            viewModel.events.collect { event ->
                when (event) {
                    is InvoiceDetailsFragmentEvent.OpenUri -> try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.uri)))
                    } catch (e: ActivityNotFoundException) {
                        logger.error(e, UriOpenErrorMessage(event.uri))
                    }
                }
            }
        }
        // Called after the collectors are launched. lifecycleScope's Main.immediate dispatcher
        // starts them at once on the main thread, so they are already collecting by this point.
        widgets.onStart()
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    private fun render(state: InvoiceDetailsViewState) {
        val header = binding.header
        header.root.visibility = if (state.invoiceDetailsVisible) View.VISIBLE else View.GONE
        state.invoice?.let { invoice ->
            header.title.text = invoice.title
            // The icon view's tag holds the last requested URL, so repeated states with the same
            // icon do not download it again.
            if (header.sourceIcon.tag != invoice.icon) loadIcon(invoice.icon)
            header.paymentAmount.text = invoice.visibleAmount
            header.additionalTitle.text = invoice.paymentActionByCard
        }
        binding.loading.root.visibility = if (state.loadingViewVisible) View.VISIBLE else View.GONE
        binding.paymentWays.visibility = if (state.paymentWaysVisible) View.VISIBLE else View.GONE
        binding.payButton.visibility = if (state.paymentButton != null) View.VISIBLE else View.GONE
        // With no payment button, the button is hidden above and its text and style keep their
        // last values.
        state.paymentButton?.let { button ->
            binding.payButton.text = when (val action = button.action) {
                is ErrorKind.PayWith -> getString(action.text)
                is ErrorKind.PaymentMessageText -> getString(R.string.paylib_native_pay_with_amount, action.paymentAmount)
                is ErrorKind.Text -> action.message
                ErrorKind.NativePay -> getString(R.string.paylib_native_pay_native)
                else -> getString(R.string.paylib_native_pay_with)
            }
            binding.payButton.setStyle(button.style)
        }
        (if (state.offerInfoVisible) ShowOfferInfoLabelIfAttached(this) else HideOfferInfoLabelIfAttached(this)).invoke()
    }

    /** Значок счёта по его адресу; без значка место пустое. */
    private fun loadIcon(url: String?) {
        // The tag is set before the load starts, so a render that arrives while the download runs
        // sees the same URL and does not start another.
        binding.header.sourceIcon.tag = url
        viewLifecycleOwner.lifecycleScope.launch {
            // The icon is downloaded and decoded on the IO dispatcher. A null URL, a malformed
            // URL, a network error or undecodable data all give null, which clears the image.
            val icon = url?.let { withContext(Dispatchers.IO) { runCatching { URL(it).openStream().use(BitmapFactory::decodeStream) }.getOrNull() } }
            binding.header.sourceIcon.setImageBitmap(icon)
        }
    }

    override fun run() = viewModel.onClose()
}
