/*
 * Adds offset to value, then multiplies: hash(3, 1, 31) is 124; overflow wraps.
 */
package ru.rustore.sdk.billingclient.hashing;

public final class Hashing {
    public static int hash(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

}
