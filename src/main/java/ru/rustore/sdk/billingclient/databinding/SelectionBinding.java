package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.payment.WebPaymentWidget;

/**
 * Pairs a WebPaymentWidget root with its WidgetCheckBoxView; getRoot() returns the widget, so the
 * payment option and its checkbox are handled as one item.
 */
public final class SelectionBinding implements ViewBinding {
    public final WebPaymentWidget rootView;

    /**
     * Gives callers the checkbox directly, without a lookup among the widget's children.
     */
    public final WidgetCheckBoxView widgetCheckbox;

    public SelectionBinding(WebPaymentWidget webPaymentWidget, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = webPaymentWidget;
        this.widgetCheckbox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
