/*
 * Insets value whose four sides are all fixed at zero, so any two instances are equal.
 */
package ru.rustore.sdk.billingclient.result4;

import ru.rustore.sdk.billingclient.hashing.Hashing;

public final class HostInsets {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostInsets)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines four zero side values with multiplier 31, matching the zero sides that toString
        // reports.
        return Integer.hashCode(0) + Hashing.hash(0, Hashing.hash(0, Integer.hashCode(0) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "HostInsets(top=0, bottom=0, left=0, right=0)";
    }
}
