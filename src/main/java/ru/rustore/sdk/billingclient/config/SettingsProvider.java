/*
 * Implements CheckoutProvider by building one ComponentFactory product from a ConfigSource's
 * config and logger and returning it from getCheckout as a LoggerResolver.
 */
package ru.rustore.sdk.billingclient.config;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider;
import ru.rustore.sdk.billingclient.factory3.ComponentFactory;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

@SuppressWarnings({"unused", "rawtypes"})
public final class SettingsProvider implements CheckoutProvider {

    public final Provider provider;

    public SettingsProvider(ConfigSource configSource) {
        ConfigProvider configProvider = new ConfigProvider(configSource);
        LoggerProvider loggerProvider = new LoggerProvider(configSource);
        // DoubleCheck makes ComponentFactory run once per SettingsProvider; every later
        // getCheckout() returns that cached object.
        this.provider = DoubleCheck.provider(new ComponentFactory(configProvider, loggerProvider));
    }

    @Override
    public final LoggerResolver getCheckout() {
        // The cast throws ClassCastException if ComponentFactory yields something other than a
        // LoggerResolver.
        return (LoggerResolver) provider.get();
    }

    // Both adapters read the source only inside get() and pass null results through unchecked.
    public static final class ConfigProvider implements Provider<Object> {
        public final ConfigSource source;

        public ConfigProvider(ConfigSource source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            return source.getConfig();
        }
    }

    public static final class LoggerProvider implements Provider<Object> {
        public final ConfigSource source;

        public LoggerProvider(ConfigSource source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            return source.getLogger();
        }
    }
}
