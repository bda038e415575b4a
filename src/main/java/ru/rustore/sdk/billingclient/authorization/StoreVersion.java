/*
 * Holds a major and a minor store version as a value object. equals requires both numbers to
 * match, toString prints both, and hashCode combines them so that equal versions hash alike.
 */
package ru.rustore.sdk.billingclient.authorization;

public final class StoreVersion {
    public final long versionMajor;
    public final long versionMinor;

    public StoreVersion(long versionMajor, long versionMinor) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoreVersion)) {
            return false;
        }
        StoreVersion storeVersion = (StoreVersion) obj;
        if (this.versionMajor != storeVersion.versionMajor) {
            return false;
        }
        return this.versionMinor == storeVersion.versionMinor;
    }

    public final int hashCode() {
        long major = this.versionMajor;
        long minor = this.versionMinor;
        // Returns 31 times the major hash plus the minor hash, and the int arithmetic wraps on
        // overflow. For major 1 and minor 2, Long.hashCode gives 1 and 2, so the result is 31 + 2
        // = 33.
        return Long.hashCode(minor) + (Long.hashCode(major) * 31);
    }

    public final String toString() {
        return "StoreVersion(versionMajor=" + this.versionMajor + ", versionMinor=" + this.versionMinor + ")";
    }
}
