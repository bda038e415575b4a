/*
 * Value key made of two strings and a flag. equals and hashCode both use all three fields, so
 * equal keys get equal hashes in hash-based collections.
 */
package ru.rustore.sdk.billingclient.key;

import java.util.Objects;

public final class CompositeKey {

    public final boolean flag;

    public final String first;

    public final String second;

    public CompositeKey(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompositeKey)) {
            return false;
        }
        CompositeKey other = (CompositeKey) o;
        // The cheap flag check runs first and stops on a mismatch. This key's first and second
        // then have equals called on them, so both must be non-null.
        return this.flag == other.flag && this.first.equals(other.first) && this.second.equals(other.second);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.first, this.second, Boolean.valueOf(this.flag));
    }
}
