/*
 * Callback pair reporting a sheet's new integer state and slide offset.
 */
package ru.rustore.sdk.billingclient.bottomsheet;

public interface BottomSheetListener {
    boolean onStateChanged(int newState);

    void onSlide(float slideOffset);
}
