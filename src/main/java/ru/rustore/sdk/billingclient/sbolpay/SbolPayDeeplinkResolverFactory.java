/*
 * Dagger factory that builds a new SbolPayDeeplinkResolver on each get() from seven sources. Four
 * are BillingComponent provider types whose get() returns a typed value, and each of those values
 * is null-checked with checkNotNullFromComponent before use. The other three come through generic
 * Providers and are cast without a null check. get() resolves all seven in field order and hands
 * them to the resolver constructor in that order.
 */
package ru.rustore.sdk.billingclient.sbolpay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.auth.MessageFormatter;
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.readiness.Readiness;
import ru.rustore.sdk.billingclient.util.StringChecker;

/**
 * Dagger factory for SbolPayDeeplinkResolver.
 */
public final class SbolPayDeeplinkResolverFactory implements Factory {
    public final Provider<View2> contextProvider;
    /**
     * These four are kept as concrete BillingComponent types rather than Provider, so their get()
     * returns typed values with no cast.
     */
    public final BillingComponent.ConnectionProvider connectionProvider;
    public final BillingComponent.ApiKeyProvider apiKeyProvider;
    public final BillingComponent.ReadinessProvider readinessProvider;
    public final BillingComponent.SessionProvider sessionProvider;
    public final Provider<PaylibConfig> settingsProvider;
    public final Provider<LoggerResolver> loggerResolverProvider;

    /**
     * Field names don't follow what is passed: the RuntimeConfigProvider fills contextProvider and
     * yields a View2.
     */
    public SbolPayDeeplinkResolverFactory(BillingComponent.RuntimeConfigProvider provider, BillingComponent.ConnectionProvider connectionProvider, BillingComponent.ApiKeyProvider apiKeyProvider, BillingComponent.ReadinessProvider readinessProvider, BillingComponent.SessionProvider sessionProvider, BillingComponent.SettingsProvider provider2, BillingComponent.LoggerFactoryProvider resultStoreProvider) {
        this.contextProvider = provider;
        this.connectionProvider = connectionProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.readinessProvider = readinessProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = provider2;
        // The LoggerResolver provider is filled from BillingComponent.LoggerFactoryProvider.
        this.loggerResolverProvider = resultStoreProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        View2 paylibContextProvider = (View2) this.contextProvider.get();
        TokenAuthenticator tokenAuthenticator = this.connectionProvider.get();
        // checkNotNullFromComponent throws NullPointerException if the component method returned
        // null, which stops construction before the resolver receives a null.
        Preconditions.checkNotNullFromComponent(tokenAuthenticator);
        MessageFormatter messageFormatter = this.apiKeyProvider.get();
        Preconditions.checkNotNullFromComponent(messageFormatter);
        Readiness readiness = this.readinessProvider.get();
        Preconditions.checkNotNullFromComponent(readiness);
        StringChecker externalLinkDetector = this.sessionProvider.get();
        Preconditions.checkNotNullFromComponent(externalLinkDetector);
        // Values from the generic Providers are cast and passed on without a null check.
        PaylibConfig settings = (PaylibConfig) this.settingsProvider.get();
        LoggerResolver loggerResolver = (LoggerResolver) this.loggerResolverProvider.get();
        return new SbolPayDeeplinkResolver(paylibContextProvider, tokenAuthenticator, messageFormatter, readiness, externalLinkDetector, settings, loggerResolver);
    }
}
