/*
 * Binds a layout whose root is a ConstraintLayout by looking up each required child by resource ID
 * under the given view, then storing the found views in public fields for callers. The lookups run
 * in a fixed order, and the first missing one ends binding with an exception that names that ID.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class SheetPaymentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView sourceIcon;
    public final AdditionalInfoBinding additionalInfo;
    public final TextView additionalTitle;
    public final TextView paymentAmount;
    public final TextView title;

    public SheetPaymentBinding(ConstraintLayout root, ImageView sourceIcon, AdditionalInfoBinding additionalInfo, TextView additionalTitle, TextView paymentAmount, TextView title) {
        this.root = root;
        this.sourceIcon = sourceIcon;
        this.additionalInfo = additionalInfo;
        this.additionalTitle = additionalTitle;
        this.paymentAmount = paymentAmount;
        this.title = title;
    }

    /**
     * The view passed in must be the layout's root, since children are searched beneath it with
     * ViewBindings.findChildViewById and the root itself becomes the binding's root.
     */
    public static SheetPaymentBinding bind(View view) {
        // The handle view is only checked for presence and is never kept in a field.
        int id = R.id.bottom_sheet_handle;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.iv_payment_source;
            ImageView sourceIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (sourceIcon != null) {
                id = R.id.tv_additional_info;
                View additionalInfoView = ViewBindings.findChildViewById(view, id);
                if (additionalInfoView != null) {
                    // The additional-info child gets its own nested binding through
                    // AdditionalInfoBinding.bind rather than being stored as a plain view.
                    AdditionalInfoBinding additionalInfo = AdditionalInfoBinding.bind(additionalInfoView);
                    id = R.id.tv_additional_title;
                    TextView additionalTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (additionalTitle != null) {
                        id = R.id.tv_payment_amount;
                        TextView paymentAmount = (TextView) ViewBindings.findChildViewById(view, id);
                        if (paymentAmount != null) {
                            id = R.id.tv_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                // The cast assumes the root view is a ConstraintLayout; any other
                                // root type throws a ClassCastException here.
                                return new SheetPaymentBinding((ConstraintLayout) view, sourceIcon, additionalInfo, additionalTitle, paymentAmount, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and id still holds the last ID tried, so the
        // message names the first missing view; for example, if tv_payment_amount is absent, id is
        // R.id.tv_payment_amount.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
