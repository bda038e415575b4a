package ru.rustore.sdk.billingclient.session3;

import java.util.List;

public final class AppendValueHelper {
    /**
     * Appends to sb and returns all of it. For example, "x=" plus [a, b] and ')' gives "x=[a,
     * b])".
     */
    public static String appendList(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }
}
