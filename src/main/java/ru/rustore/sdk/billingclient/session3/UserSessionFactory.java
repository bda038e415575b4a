package ru.rustore.sdk.billingclient.session3;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class UserSessionFactory implements Factory {
    public final Provider userProvider;
    public final Provider sessionProvider;

    public UserSessionFactory(LoggerResolverFactory userValueProvider, SettingsProvider sessionProvider) {
        this.userProvider = userValueProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Both providers are raw, so either cast throws ClassCastException on another type. Each
        // call makes a new UserSession.
        return new UserSession((SessionLogger) this.userProvider.get(), (LoggerResolver) this.sessionProvider.get());
    }
}
