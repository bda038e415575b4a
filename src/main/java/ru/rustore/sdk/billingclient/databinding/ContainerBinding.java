/*
 * View binding that holds a single FrameLayout and hands it back as the root View that the
 * ViewBinding interface requires.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final FrameLayout root;

    public ContainerBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
