/*
 * Returns (value.hashCode() + offset) * multiplier; int overflow wraps silently.
 */
package ru.rustore.sdk.billingclient.result;

public final class HashCombiner{

    public static int hashCombine(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }
}
