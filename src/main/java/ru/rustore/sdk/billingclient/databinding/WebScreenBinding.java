/*
 * Holds the views of a web screen: a toolbar binding, a content container, a close ImageButton and
 * the WebView, all under a ConstraintLayout root. Construction needs every view already resolved;
 * getRoot() returns the root layout.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AdditionalInfoBinding toolbar;
    public final ConstraintLayout contentContainer;
    public final ImageButton closeButton;
    public final WebView webView;

    /**
     * The two ConstraintLayout arguments differ only by position: the first becomes rootView and
     * the second becomes contentContainer.
     */
    public WebScreenBinding(ConstraintLayout constraintLayout, AdditionalInfoBinding additionalInfoBinding, ConstraintLayout constraintLayout2, ImageButton imageButton, WebView webView) {
        this.rootView = constraintLayout;
        this.toolbar = additionalInfoBinding;
        this.contentContainer = constraintLayout2;
        this.closeButton = imageButton;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
