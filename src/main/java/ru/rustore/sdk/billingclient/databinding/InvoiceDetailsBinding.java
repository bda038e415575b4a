/*
 * View binding for the invoice details layout. bind() looks up each required child of a root view
 * by id and keeps them in final fields, with the header and loader wrapped in their own bindings.
 * Lookups run in a fixed order, and the first missing one stops the bind with an exception.
 * getRoot() returns the root.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdkit.paylib.paylibnative.ui.common.view.PaylibButton;
import com.sdkit.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView;

import ru.rustore.sdk.billingclient.R;

/**
 * Invoice details screen: header, payment ways, pay button with the offer label under it, loader
 * and the background view behind them.
 */
public final class InvoiceDetailsBinding implements ViewBinding {
    /**
     * The root passed to bind(), cast to FrameLayout; getRoot() returns it.
     */
    public final FrameLayout rootView;
    public final View backgroundView;
    /**
     * Nested bindings rather than plain views, made by SheetPaymentBinding.bind and
     * LoadingBinding.bind on the found child.
     */
    public final SheetPaymentBinding header;
    public final LoadingBinding loading;
    public final PaymentWaysView paymentWays;
    public final FrameLayout offerInfoContainer;
    public final PaylibButton payButton;
    public final TextView offerInfoLabel;

    public InvoiceDetailsBinding(FrameLayout rootView, View backgroundView, SheetPaymentBinding header, LoadingBinding loading, PaymentWaysView paymentWays, FrameLayout offerInfoContainer, PaylibButton payButton, TextView offerInfoLabel) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.header = header;
        this.loading = loading;
        this.paymentWays = paymentWays;
        this.offerInfoContainer = offerInfoContainer;
        this.payButton = payButton;
        this.offerInfoLabel = offerInfoLabel;
    }

    /**
     * id always holds the last id tried, so when a lookup returns null the exception below names
     * exactly that view. For example, if the background and header are found but the loading view
     * is absent, the message names paylib_native_invoice_loading.
     */
    public static InvoiceDetailsBinding bind(View view) {
        int id = R.id.background_view;
        View backgroundView = ViewBindings.findChildViewById(view, id);
        if (backgroundView != null) {
            id = R.id.paylib_native_invoice_header;
            View header = ViewBindings.findChildViewById(view, id);
            if (header != null) {
                // The header is bound as soon as it is found, before the remaining lookups, so its
                // own bind runs even if a later view is missing.
                SheetPaymentBinding headerBinding = SheetPaymentBinding.bind(header);
                id = R.id.paylib_native_invoice_loading;
                View loading = ViewBindings.findChildViewById(view, id);
                if (loading != null) {
                    LoadingBinding loadingBinding = LoadingBinding.bind(loading);
                    id = R.id.paylib_native_payment_ways;
                    PaymentWaysView paymentWays = ViewBindings.findChildViewById(view, id);
                    if (paymentWays != null) {
                        id = R.id.offer_info_container;
                        FrameLayout offerInfoContainer = ViewBindings.findChildViewById(view, id);
                        if (offerInfoContainer != null) {
                            id = R.id.paylib_native_pay_button;
                            PaylibButton payButton = ViewBindings.findChildViewById(view, id);
                            if (payButton != null) {
                                id = R.id.offer_info_label;
                                TextView offerInfoLabel = ViewBindings.findChildViewById(view, id);
                                if (offerInfoLabel != null) {
                                    // The root is cast only after every lookup succeeds, and the
                                    // cast throws ClassCastException if the root is not a
                                    // FrameLayout.
                                    return new InvoiceDetailsBinding((FrameLayout) view, backgroundView, headerBinding, loadingBinding, paymentWays, offerInfoContainer, payButton, offerInfoLabel);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
