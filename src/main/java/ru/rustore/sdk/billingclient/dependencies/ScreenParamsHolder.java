/*
 * Supplies a ConfigSource with an optional config and an optional logger factory holder; both are
 * fixed in the constructor and either may be null.
 */
package ru.rustore.sdk.billingclient.dependencies;

import ru.rustore.sdk.billingclient.config.ConfigSource;
import ru.rustore.sdk.billingclient.creator.ConfigHolder;
import ru.rustore.sdk.billingclient.creator.ConfigRef;
import ru.rustore.sdk.billingclient.options.Options;
import ru.rustore.sdk.billingclient.paymentlogger.ExternalPaymentLoggerFactoryHolder;

public final class ScreenParamsHolder implements ConfigSource {
    public final ConfigHolder holder;
    public final ExternalPaymentLoggerFactoryHolder parameters;

    public ScreenParamsHolder(ExternalPaymentLoggerFactoryHolder loggerFactoryHolder, ConfigRef configRef, boolean enabled) {
        ConfigHolder configHolder = null;
        // With enabled false, the logger holder is dropped and getLogger returns null even when
        // one was passed.
        this.parameters = enabled ? loggerFactoryHolder : null;
        Options options = configRef.config;
        // No Options in configRef leaves holder null, so getConfig returns null.
        if (options != null) {
            configHolder = new ConfigHolder(options);
        }
        this.holder = configHolder;
    }

    @Override
    public final ConfigHolder getConfig() {
        return this.holder;
    }

    @Override
    public final ExternalPaymentLoggerFactoryHolder getLogger() {
        return this.parameters;
    }
}
