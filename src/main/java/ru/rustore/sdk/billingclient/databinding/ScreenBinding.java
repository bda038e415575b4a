/*
 * View binding for a screen whose ConstraintLayout root holds a title, an additional title, an
 * additional info block and back and close buttons. bind() resolves each child in a fixed order.
 * It delegates the additional info block and the close button to their own bind() methods and
 * checks the back button's icon inline. The first missing child stops binding with a
 * NullPointerException that names its resource id.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AdditionalInfoBinding additionalInfo;

    public final TextView additionalTitleView;

    public final FrameBinding backButton;

    public final IconCloseBinding closeButton;

    public final TextView titleView;

    public ScreenBinding(ConstraintLayout constraintLayout, AdditionalInfoBinding additionalInfoBinding, TextView textView, FrameBinding frameBinding, IconCloseBinding iconCloseBinding, TextView textView2) {
        this.rootView = constraintLayout;
        this.additionalInfo = additionalInfoBinding;
        this.additionalTitleView = textView;
        this.backButton = frameBinding;
        this.closeButton = iconCloseBinding;
        this.titleView = textView2;
    }

    public static ScreenBinding bind(View view) {
        int i2 = R.id.additional_info;
        View viewFindChildViewById2 = ViewBindings.findChildViewById(view, i2);
        if (viewFindChildViewById2 != null) {
            // AdditionalInfoBinding.bind throws its own exception if tv_additional_info is
            // missing, before the later root-level checks run.
            AdditionalInfoBinding additionalInfoBindingBind = AdditionalInfoBinding.bind(viewFindChildViewById2);
            i2 = R.id.additional_title_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView != null) {
                i2 = R.id.back_button;
                View viewFindChildViewById = ViewBindings.findChildViewById(view, i2);
                if (viewFindChildViewById != null) {
                    // The back icon is looked up inside the back_button frame. If it is absent,
                    // the method fails at once with the icon's name instead of reaching the shared
                    // throw at the end.
                    int i4 = R.id.icon_back;
                    if (((ImageView) ViewBindings.findChildViewById(viewFindChildViewById, i4)) == null) {
                        String strConcat = "Missing required view with ID: ".concat(viewFindChildViewById.getResources().getResourceName(i4));
                        throw new NullPointerException(strConcat);
                    }
                    FrameBinding frameBinding = new FrameBinding((FrameLayout) viewFindChildViewById);
                    i2 = R.id.close_button;
                    View viewFindChildViewById3 = ViewBindings.findChildViewById(view, i2);
                    if (viewFindChildViewById3 != null) {
                        // IconCloseBinding.bind fails by itself if icon_close is missing inside
                        // the close_button frame.
                        IconCloseBinding iconCloseBindingBind = IconCloseBinding.bind(viewFindChildViewById3);
                        i2 = R.id.title_label;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
                        if (textView2 != null) {
                            return new ScreenBinding((ConstraintLayout) view, additionalInfoBindingBind, textView, frameBinding, iconCloseBindingBind, textView2);
                        }
                    }
                }
            }
        }
        // Reached when any root-level lookup returns null. i2 then holds that lookup's id; for
        // example, when only title_label is missing, the message names title_label.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i2));
        throw new NullPointerException(strConcat);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
