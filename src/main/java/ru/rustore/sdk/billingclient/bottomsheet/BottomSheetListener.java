package ru.rustore.sdk.billingclient.bottomsheet;

public interface BottomSheetListener {
    /**
     * Callers query enabled state by int index and report progress as float.
     */
    boolean isEnabled(int index);

    void setProgress(float v);
}
