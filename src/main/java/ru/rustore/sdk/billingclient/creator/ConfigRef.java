/*
 * Holds one Options reference fixed at construction, with the same shape as ConfigHolder.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.options.Options;

public final class ConfigRef {
    public final Options config;

    public ConfigRef(Options options) {
        this.config = options;
    }
}
