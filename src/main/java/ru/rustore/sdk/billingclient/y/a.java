package ru.rustore.sdk.billingclient.y;

/**
 * Hash step of generated hashCode methods: adds the next field's hash to the running result and
 * multiplies by the factor.
 */
public final class a {
    public static int a(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }
}
