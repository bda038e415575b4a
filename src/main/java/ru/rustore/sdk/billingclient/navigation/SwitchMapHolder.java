/*
 * Builds its table once during class initialization, so later switches only index into it.
 */
package ru.rustore.sdk.billingclient.navigation;

import ru.rustore.sdk.billingclient.states.ViewState;

/**
 * Maps {@link ViewState} ordinals to switch case labels.
 */
public abstract class SwitchMapHolder {
    /**
     * Indexed by ViewState ordinal; zero means no case, e.g. ordinal 4 holds label 3.
     */
    public static final int[] $SwitchMap$ru$rustore$sdk$billingclient$states$ViewState;

    static {
        // Sized by the ViewState constant count; writes below reach index 4, and only
        // NoSuchFieldError is caught.
        int[] mapping = new int[ViewState.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$rustore$sdk$billingclient$states$ViewState = mapping;
    }
}
