/*
 * Dagger Factory that builds a new PaymentLoggerConfigurator on every get call from two injected
 * providers. Both providers are queried inside get, not in the constructor, so each call asks them
 * again.
 */
package ru.rustore.sdk.billingclient.factory3;

import dagger.internal.Factory;

import ru.rustore.sdk.billingclient.config.SettingsProvider.ConfigProvider;
import ru.rustore.sdk.billingclient.config.SettingsProvider.LoggerProvider;
import ru.rustore.sdk.billingclient.creator.ConfigHolder;
import ru.rustore.sdk.billingclient.paymentlogger.ExternalPaymentLoggerFactoryHolder;

public final class ComponentFactory implements Factory {
    /**
     * Holds the ConfigProvider passed first to the constructor. get casts its result to
     * ConfigHolder and passes it as the configurator's second argument.
     */
    public final ConfigProvider clientProvider;
    /**
     * Holds the LoggerProvider. Its result becomes the configurator's first argument.
     */
    public final LoggerProvider configProvider;

    public ComponentFactory(ConfigProvider configProvider, LoggerProvider loggerProvider) {
        this.clientProvider = configProvider;
        this.configProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // clientProvider supplies the ConfigHolder and configProvider the logger factory holder;
        // the casts fail if either returns another type.
        return new PaymentLoggerConfigurator((ExternalPaymentLoggerFactoryHolder) this.configProvider.get(), (ConfigHolder) this.clientProvider.get());
    }
}
