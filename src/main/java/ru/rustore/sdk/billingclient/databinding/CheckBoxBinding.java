package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.processing.SbpWidgetView;

/**
 * View binding that pairs an SbpWidgetView root with its WidgetCheckBoxView. getRoot() returns
 * the item view.
 */
public final class CheckBoxBinding implements ViewBinding {
    public final SbpWidgetView rootView;

    public final WidgetCheckBoxView checkBox;

    public CheckBoxBinding(SbpWidgetView checkBoxItemView, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = checkBoxItemView;
        this.checkBox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
