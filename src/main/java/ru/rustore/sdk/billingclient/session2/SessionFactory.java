/*
 * Dagger factory that builds a new Session on each get() from a Marker, a Transport and a
 * LoggerResolver read from its three providers, plus a fresh empty SessionHolder.
 */
package ru.rustore.sdk.billingclient.session2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.wiring2.BillingComponent.ConfigProvider;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.provider.Marker;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.transport.Transport;

public final class SessionFactory implements Factory {
    public final ConfigProvider transportProvider;
    public final Provider markerProvider;
    public final SettingsProvider loggerProvider;

    /**
     * No provider is checked for null, so a null one surfaces as a NullPointerException on the
     * first get().
     */
    public SessionFactory(ConfigProvider transportProvider, Provider markerProvider, SettingsProvider loggerProvider) {
        this.transportProvider = transportProvider;
        this.markerProvider = markerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Despite the field names, this provider yields the Marker and the next yields the
        // Transport.
        Marker provideMarker = (Marker) this.transportProvider.get();
        Transport transport = (Transport) this.markerProvider.get();
        // The settings provider must yield a LoggerResolver, or the cast throws
        // ClassCastException.
        LoggerResolver analyticsCallers = (LoggerResolver) this.loggerProvider.get();

        // Because each call makes its own holder, two sessions never share one.
        SessionHolder sessionHolder = new SessionHolder();
        return new Session(provideMarker, transport, analyticsCallers, sessionHolder);
    }
}
