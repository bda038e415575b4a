/*
 * Holds a header's ConstraintLayout root together with its divider, icon and title views. It has
 * no bind(), so construction needs all four views already found; getRoot() returns the layout.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View dividerView;
    public final ImageView iconView;

    public final TextView titleView;

    /**
     * Arguments map in order: the plain View goes to dividerView, the ImageView to iconView and
     * the TextView to titleView.
     */
    public HeaderBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.dividerView = view;
        this.iconView = imageView;
        this.titleView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
