/*
 * View binding for a FrameLayout root that must contain a tv_additional_info TextView; bind()
 * checks that the child exists before it wraps the root.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class AdditionalInfoBinding implements ViewBinding {
    public final FrameLayout rootView;

    public AdditionalInfoBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static AdditionalInfoBinding bind(View view) {
        int i2 = R.id.tv_additional_info;
        // Only the TextView's presence is checked; it is not stored, so callers reach it through
        // rootView.
        if (((TextView) ViewBindings.findChildViewById(view, i2)) != null) {
            return new AdditionalInfoBinding((FrameLayout) view);
        }
        // getResourceName turns the int id into its resource name for the failure message.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i2));
        throw new NullPointerException(strConcat);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
