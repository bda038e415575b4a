/*
 * Builds the invoice screen's payment button from the payment way that is selected at the moment
 * of the call. The button's action, an ErrorKind, is chosen first. The visual style is chosen
 * second, and the two are paired into one view state. The config is consulted only for WEBPAY, and
 * nothing is cached between calls.
 */
package ru.rustore.sdk.billingclient.invoicedetails2

import com.sdkit.paylib.paylibnative.ui.common.view.PaymentButtonStyle
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController
import ru.rustore.sdk.billingclient.paymentways.StateSource

internal class PaymentButtonFactory(
    private val config: PaylibConfig,
    private val paymentWaySelector: StateSource,
) {
    /**
     * Returns null while no payment way is selected, so no button is built yet. errorKind is
     * the fallback action for every way that has no label of its own.
     */
    fun create(errorKind: ErrorKind): InvoiceDetailsViewState.PaymentButton? {
        // The selector's state is read once, and both when blocks use this snapshot. If the
        // selection changes during the call, the action and the style therefore still describe the
        // same payment way.
        val paymentWay = paymentWaySelector.state.value ?: return null
        return when (paymentWay) {
            // SBOLPAY and BISTRO share the generic "pay with" label. TBANK gets its own label
            // string.
            PaymentWaysController.PaymentWay.SBOLPAY,
            PaymentWaysController.PaymentWay.BISTRO,
            -> ErrorKind.PayWith(R.string.paylib_native_pay_with)

            PaymentWaysController.PaymentWay.TBANK -> ErrorKind.PayWith(R.string.paylib_native_pay_with_tbank)

            PaymentWaysController.PaymentWay.WEBPAY -> {
                // For WEBPAY with native pay available, the caller's errorKind is replaced by
                // NativePay. If isNativePayAvailable() returns false, the errorKind passed in is
                // returned unchanged.
                val showSwipeToCard = config.isNativePayAvailable()
               if(showSwipeToCard) {
                   ErrorKind.NativePay
               } else {
                   errorKind
               }
            }

            else -> errorKind
        }
        .let { filledPaymentAction ->
            val style = when (paymentWay) {
                // Only these three ways get custom colours and an icon. Every other way, including
                // WEBPAY, gets PaymentButtonStyle.DEFAULT, even when its action was
                // switched to NativePay.
                PaymentWaysController.PaymentWay.SBOLPAY -> {
                    // The SBOLPAY background is a colour resource and its icon is a theme
                    // attribute. BISTRO and TBANK use theme attributes for both colours and
                    // drawables for their icons.
                    PaymentButtonStyle(
                        R.color.paylib_design_color_solid_brand_dark,
                        R.attr.paylib_native_button_text_primary_color,
                        PaymentButtonStyle.Icon(
                            R.attr.paylib_native_sbolpay_payment_icon,
                            R.string.paylib_native_sbolpay_info_icon_announcement,
                        ),
                    )
                }
                PaymentWaysController.PaymentWay.BISTRO -> {
                    PaymentButtonStyle(
                        R.attr.paylib_native_button_bistro_background_color,
                        R.attr.paylib_native_button_bistro_foreground_color,
                        PaymentButtonStyle.Icon(
                            R.drawable.paylib_native_ic_sbp_bistro_btn,
                            R.string.paylib_native_bistro_info_icon_announcement,
                        ),
                    )
                }
                PaymentWaysController.PaymentWay.TBANK -> {
                    PaymentButtonStyle(
                        R.attr.paylib_native_button_tbank_background_color,
                        R.attr.paylib_native_button_tbank_foreground_color,
                        PaymentButtonStyle.Icon(
                            R.drawable.paylib_native_ic_tbank_btn,
                            R.string.paylib_native_tbank_info_icon_announcement,
                        ),
                    )
                }
                else -> {
                    PaymentButtonStyle.DEFAULT
                }
            }
            // The action chosen above and the style are combined here, so the result is never
            // built with one without the other.
            InvoiceDetailsViewState.PaymentButton(filledPaymentAction, style)
        }
    }
}
