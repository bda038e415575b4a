/*
 * Wraps one flag that says whether sandbox mode is on, with value equality. Two instances are
 * equal exactly when their flags match. Both hashCode and the static hashCodeImpl reduce to
 * Boolean.hashCode, which gives 1231 for true and 1237 for false.
 */
package ru.rustore.sdk.billingclient.authorization;

import kotlin.jvm.JvmInline;

@JvmInline
public final class SandboxInfo {
    public final boolean enabled;

    public SandboxInfo(boolean enabled) {
        this.enabled = enabled;
    }

    public static int hashCodeImpl(boolean enabled) {
        return Boolean.hashCode(enabled);
    }

    /**
     * The flag goes into a local before the type check, and any argument that is not a
     * SandboxInfo, null included, yields false.
     */
    public final boolean equals(Object obj) {
        boolean enabled = this.enabled;
        if (!(obj instanceof SandboxInfo)) {
            return false;
        }
        return enabled == ((SandboxInfo) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "SandboxInfo(enabled=" + this.enabled + ")";
    }
}
