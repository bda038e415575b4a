/*
 * Assembles a router launcher for injection: five collaborators come from injected providers and
 * two are read from component dependency objects under a non-null check. Nothing is cached here,
 * so each get() asks every source again and builds a new launcher; any sharing depends on the
 * providers passed in. The Startable comes from StorageFactory, which itself makes a new
 * InternalLauncherImpl per call.
 */
package ru.rustore.sdk.billingclient.bootstrap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.auth.ProductLookup;
import ru.rustore.sdk.billingclient.component2.AppComponent;
import ru.rustore.sdk.billingclient.component2.PaylibDependencies;
import ru.rustore.sdk.billingclient.component2.PaylibDependenciesFactory;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.presentation.CallbackHolder;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.presentation.View2;

/**
 * Builds a PaylibNativeRouterLauncherImpl from seven dependencies, one of which is the launcher
 * StorageFactory creates.
 */
public final class HandlerFactory implements Factory {
    public final PaylibDependenciesFactory environment;
    public final Provider settingsProvider;
    public final AppComponent.ResourceProvider mapper;
    /**
     * Holds the StorageFactory passed in, but it is typed as a plain Provider, so get() must cast
     * its result to Startable.
     */
    public final Provider dataProvider;
    public final Provider sessionProvider;
    public final AppComponent.SettingsFactory resolver;
    public final Provider contextProvider;

    /**
     * Parameters arrive in a different order from the fields, and most are raw Provider types, so
     * a swapped argument still compiles and only fails at the casts in get().
     */
    public HandlerFactory(
            StorageFactory dataProvider,
            Provider contextProvider,
            Provider settingsProvider,
            Provider sessionProvider,
            PaylibDependenciesFactory environment,
            AppComponent.SettingsFactory resolver,
            AppComponent.ResourceProvider mapper
    ) {
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.environment = environment;
        this.resolver = resolver;
        this.mapper = mapper;
    }

    /**
     * A provider that yields the wrong type makes its cast throw ClassCastException at the first
     * get(), not at construction.
     */
    @Override
    public final Object get() {
        Startable startable = (Startable) this.dataProvider.get();
        CallbackHolder callbackHolder = (CallbackHolder) this.contextProvider.get();
        EventSource eventSource = (EventSource) this.settingsProvider.get();
        View2 view2 = (View2) this.sessionProvider.get();
        PaylibDependencies paylibDependencies = (PaylibDependencies) this.environment.get();
        // checkNotNullFromComponent throws NullPointerException when the component returns null,
        // so the launcher is never built with a null LoggerResolver or ProductLookup.
        LoggerResolver loggerResolver = Preconditions.checkNotNullFromComponent(this.resolver.dependencies.getCheckout());
        ProductLookup productLookup = Preconditions.checkNotNullFromComponent(this.mapper.holder.getProductLookup());
        PaylibNativeRouterLauncherImpl paylibNativeRouterLauncher = new PaylibNativeRouterLauncherImpl(startable, callbackHolder, eventSource, view2, paylibDependencies, loggerResolver, productLookup);
        return paylibNativeRouterLauncher;
    }
}
