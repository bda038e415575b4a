/*
 * Immutable state for an empty app list, holding only a sandbox flag that alone decides equality,
 * hash and string form.
 */
package ru.rustore.sdk.billingclient.banks2;

import ru.rustore.sdk.billingclient.result.FlagAppender;

public final class NoAppsState implements SandboxState {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null fails instanceof, so equals(null) is false; a LoadingState with the same flag never
        // matches.
        if (!(other instanceof NoAppsState)) {
            return false;
        }
        NoAppsState that = (NoAppsState) other;
        return isSandbox == that.isSandbox;
    }

    public final boolean isSandbox;

    public NoAppsState(boolean isSandbox) {
        this.isSandbox = isSandbox;
    }

    @Override
    public final boolean isSandbox() {
        return isSandbox;
    }

    @Override
    public final int hashCode() {
        final int value = isSandbox ? 1 : 0;
        // With isSandbox true the hash is 1, with false it is 0, in line with equals so equal
        // states hash alike.
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder("NoApps(isSandbox=");
        final boolean isSandbox = this.isSandbox;
        return FlagAppender.appendBoolean(stringBuilder, isSandbox, ')');
    }

}
