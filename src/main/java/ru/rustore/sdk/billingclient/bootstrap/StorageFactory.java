/*
 * Builds a new InternalLauncherImpl on every get() from the application Context, an EventSource
 * from an injected provider, the payment state and a LoggerResolver. Three of these come from
 * component objects through checkNotNullFromComponent, so a null from any of them aborts with
 * NullPointerException before construction; the provider's EventSource is only cast.
 */
package ru.rustore.sdk.billingclient.bootstrap;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.component2.AppComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.checkout2.PaymentState;

public final class StorageFactory implements Factory {
    public final Provider stateProvider;
    public final AppComponent.SettingsFactory mapper;
    public final AppComponent.ConfigFactory resolver;
    public final AppComponent.ContextProvider owner;

    public StorageFactory(AppComponent.ContextProvider owner, Provider stateProvider, AppComponent.ConfigFactory resolver, AppComponent.SettingsFactory mapper) {
        this.owner = owner;
        this.stateProvider = stateProvider;
        this.resolver = resolver;
        this.mapper = mapper;
    }

    @Override
    public final Object get() {
        // The constructor does not dereference owner, resolver or mapper, so a null holder passed
        // in surfaces only here, at the first get().
        Context applicationContext = Preconditions.checkNotNullFromComponent(this.owner.dependencies.getContext());
        EventSource eventSource = (EventSource) this.stateProvider.get();
        PaymentState paymentState = Preconditions.checkNotNullFromComponent(this.resolver.component.getState());
        LoggerResolver loggerResolver = Preconditions.checkNotNullFromComponent(this.mapper.dependencies.getCheckout());
        InternalLauncherImpl internalLauncherImpl = new InternalLauncherImpl(applicationContext, eventSource, paymentState, loggerResolver);
        return internalLauncherImpl;
    }
}
