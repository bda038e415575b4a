/*
 * Pairs an SbolPayWidget root with its WidgetCheckBoxView; getRoot() returns the widget, so it is
 * added to a layout as a whole.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.invoice.SbolPayWidget;

public final class CardBinding implements ViewBinding {
    public final SbolPayWidget rootView;

    /**
     * Gives callers the checkbox directly, without a lookup among the widget's children.
     */
    public final WidgetCheckBoxView checkBox;

    public CardBinding(SbolPayWidget sbolPayWidget, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = sbolPayWidget;
        this.checkBox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
