package ru.rustore.sdk.billingclient.config;

import ru.rustore.sdk.billingclient.creator.ConfigHolder;
import ru.rustore.sdk.billingclient.paymentlogger.ExternalPaymentLoggerFactoryHolder;

/**
 * SettingsProvider wraps these two getters into the providers that factory3.ComponentFactory receives.
 */
public interface ConfigSource {

    ExternalPaymentLoggerFactoryHolder getLogger();

    ConfigHolder getConfig();
}
