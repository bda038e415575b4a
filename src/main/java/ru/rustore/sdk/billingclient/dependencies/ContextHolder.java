/*
 * Wraps an Android Context given at construction and returns that same instance from getContext to
 * ContextSource consumers.
 */
package ru.rustore.sdk.billingclient.dependencies;

import android.content.Context;

import ru.rustore.sdk.billingclient.contextimpl.ContextSource;

public final class ContextHolder implements ContextSource {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
}
