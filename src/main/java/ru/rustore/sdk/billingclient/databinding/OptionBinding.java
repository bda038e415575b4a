package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.app.TBankWidgetView;

/**
 * Pairs a TBankWidgetView root with its WidgetCheckBoxView; getRoot() returns the widget, so the
 * option and its checkbox are handled as one item.
 */
public final class OptionBinding implements ViewBinding {
    public final TBankWidgetView rootView;

    /**
     * Gives callers the checkbox directly, without a lookup among the widget's children.
     */
    public final WidgetCheckBoxView widgetCheckbox;

    public OptionBinding(TBankWidgetView optionWidget, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = optionWidget;
        this.widgetCheckbox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
