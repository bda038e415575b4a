package ru.rustore.sdk.billingclient.session3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider;

public final class LoggerResolverFactory implements Factory {
    public final SettingsProvider parent;

    public LoggerResolverFactory(SettingsProvider settingsProvider) {
        this.parent = settingsProvider;
    }

    @Override
    public final Object get() {
        // Builds a new SessionLogger from component settings. Null settings throw
        // NullPointerException before construction.
        return new SessionLogger(Preconditions.checkNotNullFromComponent(this.parent.component.getSettings()));
    }
}
