/*
 * Immutable loading state carrying only a sandbox flag, which alone drives equality, hashing and
 * the text form.
 */
package ru.rustore.sdk.billingclient.banks2;

import ru.rustore.sdk.billingclient.result.FlagAppender;

public final class LoadingState implements SandboxState {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for it; a NoAppsState with the same flag is
        // not equal.
        if (!(other instanceof LoadingState)) {
            return false;
        }
        LoadingState that = (LoadingState) other;
        return isSandbox == that.isSandbox;
    }

    public final boolean isSandbox;

    public LoadingState(boolean isSandbox) {
        this.isSandbox = isSandbox;
    }

    @Override
    public final boolean isSandbox() {
        return isSandbox;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false; the ternary keeps that result, so the hash equals the
        // flag as an int.
        final int value = isSandbox ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder("Loading(isSandbox=");
        final boolean isSandbox = this.isSandbox;
        return FlagAppender.appendBoolean(stringBuilder, isSandbox, ')');
    }

}
