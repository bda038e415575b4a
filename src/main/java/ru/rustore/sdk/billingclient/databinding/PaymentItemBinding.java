/*
 * Holds the views of one payment item: the PaymentItemView root, its content layout, title, icon,
 * subtitle and checkbox. It has no bind(), so all views must be resolved before construction;
 * getRoot() returns the item view.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import ru.rustore.sdk.billingclient.animation.PaymentItemView;

public final class PaymentItemBinding implements ViewBinding {
    public final PaymentItemView rootView;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public final WidgetCheckBoxView checkBox;

    /**
     * Argument order sets the mapping: the first TextView becomes titleView and the second becomes
     * subtitleView, so swapping those arguments swaps the labels on screen.
     */
    public PaymentItemBinding(PaymentItemView paymentItemView, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, WidgetCheckBoxView widgetCheckBoxView, TextView textView3) {
        this.rootView = paymentItemView;
        this.contentLayout = constraintLayout;
        this.titleView = textView;
        this.iconView = imageView;
        this.subtitleView = textView2;
        this.checkBox = widgetCheckBoxView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
