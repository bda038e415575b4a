package ru.rustore.sdk.billingclient.session3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider;

public final class ComponentFactory implements Factory {
    public final LoggerResolverFactory factoryProvider;
    public final SettingsProvider component;

    public ComponentFactory(LoggerResolverFactory factoryProvider, SettingsProvider mainPromoFacadeProvider) {
        this.factoryProvider = factoryProvider;
        this.component = mainPromoFacadeProvider;
    }

    @Override
    public final Object get() {
        SessionLogger factory = (SessionLogger) this.factoryProvider.get();
        // Settings are fetched again rather than taken from the logger, and null settings throw
        // NullPointerException. The logger comes first from factoryProvider.
        return new SessionComponent(factory, Preconditions.checkNotNullFromComponent(this.component.component.getSettings()));
    }
}
