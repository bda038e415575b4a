/*
 * Pairs a MobileWidgetView root with its WidgetCheckBoxView; getRoot() returns the widget, so the
 * widget and its checkbox are handled as one item.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.factories.MobileWidgetView;

public final class ContentBinding implements ViewBinding {
    public final MobileWidgetView rootView;

    /**
     * Gives callers the checkbox directly, without a lookup among the widget's children.
     */
    public final WidgetCheckBoxView widgetCheckbox;

    public ContentBinding(MobileWidgetView mobileWidgetView, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = mobileWidgetView;
        this.widgetCheckbox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
