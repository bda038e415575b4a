/*
 * Wraps a numeric user id so it compares, hashes and prints by that number alone. For value 5,
 * Long.hashCode folds the high and low 32 bits together and returns 5.
 */
package ru.rustore.sdk.billingclient.authorization;

public final class UserId {
    public final long value;

    public UserId(long value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserId)) {
            return false;
        }
        UserId userId = (UserId) obj;
        return this.value == userId.value;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "UserId(value=" + this.value + ")";
    }
}
