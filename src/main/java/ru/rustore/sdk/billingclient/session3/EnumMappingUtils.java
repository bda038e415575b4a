package ru.rustore.sdk.billingclient.session3;

public final class EnumMappingUtils {
    public static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7};
    /**
     * Converts a 1-based value to 0-based, e.g. 3 becomes 2; zero throws NullPointerException.
     */
    public static int decrement(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
    public static int[] copyOf(int newSize) {
        int[] copy = new int[newSize];
        int[] original = VALUES;
        // newSize above 7 throws IndexOutOfBoundsException; 3 gives {1, 2, 3}.
        System.arraycopy(original, 0, copy, 0, newSize);
        return copy;
    }
}
