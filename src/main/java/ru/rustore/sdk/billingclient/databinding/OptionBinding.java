package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.option.OptionWidget;

/**
 * Pairs an OptionWidget root with its checkbox. getRoot() returns the widget.
 */
public final class OptionBinding implements ViewBinding {
    public final OptionWidget rootView;

    public final WidgetCheckBoxView checkBox;

    public OptionBinding(OptionWidget optionWidget, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = optionWidget;
        this.checkBox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
