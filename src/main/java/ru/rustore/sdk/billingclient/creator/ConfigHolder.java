/*
 * Final wrapper holding a single Options reference set once at construction.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.options.Options;

public final class ConfigHolder {
    public final Options config;

    public ConfigHolder(Options options) {
        this.config = options;
    }
}
