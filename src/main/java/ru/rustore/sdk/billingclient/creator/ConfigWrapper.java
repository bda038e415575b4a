/*
 * Final holder of a single Options instance, assigned once in the constructor.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.options.Options;

public final class ConfigWrapper {
    public final Options config;

    public ConfigWrapper(Options options) {
        this.config = options;
    }
}
