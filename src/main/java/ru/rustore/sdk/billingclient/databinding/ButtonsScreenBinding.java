/*
 * Holds the already-resolved views of a button screen: a toolbar binding, two PaylibButtons, the
 * buttons container and a nested loading binding. It has no bind(), so whoever constructs it must
 * pass views found elsewhere; getRoot() returns the outer ConstraintLayout.
 */
package ru.rustore.sdk.billingclient.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sdkit.paylib.paylibnative.ui.common.view.PaylibButton;

public final class ButtonsScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AdditionalInfoBinding toolbar;
    public final PaylibButton primaryButton;
    public final PaylibButton secondaryButton;
    public final ConstraintLayout buttonsContainer;

    public final LoadingBinding loadingBinding;

    /**
     * Argument order sets the mapping: the first PaylibButton becomes primaryButton and the second
     * becomes secondaryButton.
     */
    public ButtonsScreenBinding(ConstraintLayout constraintLayout, AdditionalInfoBinding additionalInfoBinding, PaylibButton paylibButton, PaylibButton paylibButton2, ConstraintLayout constraintLayout2, LoadingBinding loadingBinding) {
        this.rootView = constraintLayout;
        this.toolbar = additionalInfoBinding;
        this.primaryButton = paylibButton;
        this.secondaryButton = paylibButton2;
        this.buttonsContainer = constraintLayout2;
        this.loadingBinding = loadingBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
