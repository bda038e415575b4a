/*
 * Supplies an Android Context, which ContextComponent reads and null-checks before returning it.
 */
package ru.rustore.sdk.billingclient.contextimpl;

import android.content.Context;

public interface ContextSource {
    Context getContext();
}
