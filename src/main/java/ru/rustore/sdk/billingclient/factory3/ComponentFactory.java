package ru.rustore.sdk.billingclient.factory3;

import dagger.internal.Factory;

import ru.rustore.sdk.billingclient.config.ConfigProvider;
import ru.rustore.sdk.billingclient.config.LoggerProvider;
import ru.rustore.sdk.billingclient.creator.ConfigHolder;
import ru.rustore.sdk.billingclient.paymentlogger.ExternalPaymentLoggerFactoryHolder;

/**
 * Dagger factory; every get call builds a new PaymentLoggerConfigurator.
 */
public final class ComponentFactory implements Factory {
    public final ConfigProvider clientProvider;
    public final LoggerProvider configProvider;

    public ComponentFactory(ConfigProvider configProvider, LoggerProvider loggerProvider) {
        this.clientProvider = configProvider;
        this.configProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // clientProvider supplies the logger factory holder and configProvider the ConfigHolder;
        // the casts fail if either returns another type.
        return new PaymentLoggerConfigurator((ExternalPaymentLoggerFactoryHolder) this.clientProvider.get(), (ConfigHolder) this.configProvider.get());
    }
}
