/*
 * Appends a boolean and a suffix char to the given builder, returning its full text, e.g.
 * "a=true)".
 */
package ru.rustore.sdk.billingclient.result;

public final class FlagAppender{

    public static String appendBoolean(StringBuilder stringBuilder, boolean value, char suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
