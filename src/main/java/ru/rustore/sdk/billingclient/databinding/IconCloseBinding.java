/*
 * View binding for a close-button FrameLayout that must contain an icon_close ImageView;
 * ScreenBinding.bind() calls bind() on its close_button child.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class IconCloseBinding implements ViewBinding {
    public final FrameLayout rootView;

    public IconCloseBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static IconCloseBinding bind(View view) {
        int i2 = R.id.icon_close;
        // The ImageView is only checked for presence and is not stored in the binding.
        if (((ImageView) ViewBindings.findChildViewById(view, i2)) != null) {
            return new IconCloseBinding((FrameLayout) view);
        }
        // getResourceName turns the int id into its resource name, so the exception names the view
        // that is missing.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i2));
        throw new NullPointerException(strConcat);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
