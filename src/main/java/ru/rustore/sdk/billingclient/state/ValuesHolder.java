/*
 * Keeps the given string-keyed map by reference, cast, not copied.
 */
package ru.rustore.sdk.billingclient.state;

import java.util.Map;

public final class ValuesHolder {
    public final Map<String, Object> values;

    public ValuesHolder(Map<String, ? extends Object> map) {
        this.values = (Map<String, Object>) map;
    }
}
