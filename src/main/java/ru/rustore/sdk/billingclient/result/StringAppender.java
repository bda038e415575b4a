/*
 * Appends a string and a suffix char to the given builder and returns its full text; a null value
 * appends "null".
 */
package ru.rustore.sdk.billingclient.result;

public final class StringAppender{

    public static String appendString(StringBuilder stringBuilder, String value, char suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
