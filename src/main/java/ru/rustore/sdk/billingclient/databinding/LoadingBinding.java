/*
 * View binding for a loading screen whose ConstraintLayout root holds a loading_progress_bar frame
 * containing a progressBar, plus a loading_user_message TextView. bind() checks these in that
 * order and throws NullPointerException naming the first one missing. Only the root and the
 * message view are kept.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rustore.sdk.billingclient.R;

public final class LoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView userMessageView;

    public LoadingBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.userMessageView = textView;
    }

    public static LoadingBinding bind(View view) {
        int i2 = R.id.loading_progress_bar;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i2);
        if (viewFindChildViewById != null) {
            int i3 = R.id.progressBar;
            // progressBar is looked up inside the loading_progress_bar frame rather than the root,
            // and if it is absent the method fails at once with that id's name.
            if (((ProgressBar) ViewBindings.findChildViewById(viewFindChildViewById, i3)) == null) {
                String strConcat = "Missing required view with ID: ".concat(viewFindChildViewById.getResources().getResourceName(i3));
                throw new NullPointerException(strConcat);
            }
            FrameLayout frameLayout = (FrameLayout) viewFindChildViewById;
            // i2 is reassigned before each root-level lookup, so the shared throw below names the
            // id that failed; for example, a missing message view reports loading_user_message.
            i2 = R.id.loading_user_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView != null) {
                return new LoadingBinding((ConstraintLayout) view, textView);
            }
        }
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i2));
        throw new NullPointerException(strConcat);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
