/*
 * Builds a new ApplicationsInteractor on each get() call, taking its PaymentApi from the service
 * locator held by the ClockProvider and its logger from the SettingsProvider at that moment.
 * Nothing is cached, so two calls yield two interactors.
 */
package ru.rustore.sdk.billingclient.applications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.api.PaymentApi;
import ru.rustore.sdk.billingclient.di2.BillingComponent.ClockProvider;
import ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class ApplicationsInteractorFactory implements Factory {
    public final ClockProvider component;
    public final Provider valueProvider;

    public ApplicationsInteractorFactory(ClockProvider clock, SettingsProvider loggerResolverProvider) {
        this.component = clock;
        this.valueProvider = loggerResolverProvider;
    }

    @Override
    public final Object get() {
        // A null client from getSettingsApi() makes checkNotNullFromComponent throw
        // NullPointerException before construction.
        PaymentApi client = Preconditions.checkNotNullFromComponent(this.component.serviceLocator.getSettingsApi());
        Provider provider = this.valueProvider;
        // The raw provider's value is cast to LoggerResolver, so a provider yielding another type
        // throws ClassCastException here.
        return new ApplicationsInteractor(client, (LoggerResolver) provider.get());
    }
}
