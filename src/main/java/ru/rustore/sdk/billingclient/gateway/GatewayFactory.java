/*
 * Dagger factory that assembles an InvoiceNetworkClient from five injected providers plus a
 * freshly built DateFormats. Each provider is read once per get(), so the client gets whatever
 * instance those providers hand out at that moment, and nothing is kept here between calls.
 */
package ru.rustore.sdk.billingclient.gateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.a5.Cache;
import ru.rustore.sdk.billingclient.device.DeviceParams;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.token2.NetworkClient;

/**
 * Builds a new InvoiceNetworkClient, with its own DateFormats and Interactor, on every get() call.
 */
public final class GatewayFactory implements Factory {
    /**
     * The field names don't match what get() reads from them: configProvider supplies the
     * NetworkClient, transportProvider the DeviceParams, loggerProvider the Cache and
     * analyticsCallersProvider the LoggerResolver.
     */
    public final Provider configProvider;
    public final Provider transportProvider;
    public final InteractorFactory interactorProvider;
    public final Provider loggerProvider;
    public final Provider analyticsCallersProvider;

    /**
     * analyticsCallersProvider is typed as SettingsProvider here but stored as a plain Provider.
     * No argument is checked for null, so a null provider only fails with a NullPointerException
     * at get().
     */
    public GatewayFactory(Provider configProvider, Provider transportProvider, InteractorFactory interactorProvider, Provider loggerProvider, SettingsProvider analyticsCallersProvider) {
        this.configProvider = configProvider;
        this.transportProvider = transportProvider;
        this.interactorProvider = interactorProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsCallersProvider = analyticsCallersProvider;
    }

    @Override
    public final Object get() {
        // Argument order follows the InvoiceNetworkClient constructor; each cast throws ClassCastException if a
        // provider supplies another type.
        InvoiceNetworkClient getErrorDetails = new InvoiceNetworkClient(
                new DateFormats(), 
                (NetworkClient) this.configProvider.get(), 
                (DeviceParams) this.transportProvider.get(), 
                (Interactor) this.interactorProvider.get(),
                (Cache) this.loggerProvider.get(),
                (LoggerResolver) this.analyticsCallersProvider.get()
        );
        return getErrorDetails;
    }
}
