/*
 * Dagger factory that builds an AppModule from thirteen providers plus one component-backed
 * billing cache. The constructor only stores what it receives. Each get call asks every source for
 * its value, casts it to the AppModule parameter type and passes all fourteen values into a new
 * AppModule. Nothing is cached here, so whether the pieces are shared across modules depends on
 * the providers passed in.
 */
package ru.rustore.sdk.billingclient.app;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.card.ValueAccessor;
import ru.rustore.sdk.billingclient.auth.MessageFormatter;
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.paymentways.StateSource;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.purchases.OrderCleaner;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.util.StringChecker;

public final class AppModuleFactory implements Factory {
    public final Provider sessionSource;
    public final Provider tokenSource;
    public final Provider clockSource;
    public final Provider cacheSource;
    public final Provider userSource;
    public final Provider priceSource;
    public final Provider loggerSource;
    public final Provider configSource;
    /**
     * Held as the concrete BillingCacheProvider rather than as a Provider, because get reads its
     * componentHolder directly instead of calling get on it.
     */
    public final BillingComponent.BillingCacheProvider emptyState;
    public final Provider storageSource;
    public final Provider networkSource;
    public final Provider analyticsSource;
    public final Provider appContext;
    public final Provider errorSource;

    /**
     * clockSource is a DelegateFactory, which Dagger uses to break a dependency cycle. Its
     * delegate must be set before get here runs, or the DelegateFactory throws
     * IllegalStateException.
     */
    public AppModuleFactory(BillingComponent.ClientProvider sessionSource,
            BillingComponent.ClientInfoProvider tokenSource, DelegateFactory clockSource,
            BillingComponent.SettingsProvider cacheSource, Provider userSource,
            BillingComponent.HostProvider priceSource, BillingComponent.LoggerFactoryProvider loggerSource,
            BillingComponent.SessionProvider configSource, BillingComponent.BillingCacheProvider emptyState,
            BillingComponent.ConnectionProvider storageSource,
            BillingComponent.RuntimeConfigProvider networkSource,
            BillingComponent.ApiKeyProvider analyticsSource,
            BillingComponent.ContextProvider appContext, BillingComponent.ProductProvider errorSource) {
        this.sessionSource = sessionSource;
        this.tokenSource = tokenSource;
        this.clockSource = clockSource;
        this.cacheSource = cacheSource;
        this.userSource = userSource;
        this.priceSource = priceSource;
        this.loggerSource = loggerSource;
        this.configSource = configSource;
        this.emptyState = emptyState;
        this.storageSource = storageSource;
        this.networkSource = networkSource;
        this.analyticsSource = analyticsSource;
        this.appContext = appContext;
        this.errorSource = errorSource;
    }

    /**
     * The billing cache goes through Preconditions.checkNotNullFromComponent, so a null from the
     * component throws NullPointerException here instead of reaching AppModule.
     */
    @Override
    public final Object get() {
        // Field names do not tell what each provider yields; the cast beside each argument does,
        // e.g. sessionSource yields the PurchaseRepository. A provider that returns another type
        // throws ClassCastException at this call.
        return new AppModule(
                (PurchaseRepository) this.sessionSource.get(),
                (OrderCleaner) this.tokenSource.get(),
                (ResultListener) this.clockSource.get(),
                (PaylibConfig) this.cacheSource.get(),
                (StateSource) this.userSource.get(),
                (DispatcherProvider) this.priceSource.get(),
                (LoggerResolver) this.loggerSource.get(),
                (StringChecker) this.configSource.get(),
                Preconditions.checkNotNullFromComponent(this.emptyState.componentHolder.getBillingCache()),
                (TokenAuthenticator) this.storageSource.get(),
                (View2) this.networkSource.get(),
                (MessageFormatter) this.analyticsSource.get(),
                (Context) this.appContext.get(),
                (ValueAccessor) this.errorSource.get()
        );
    }
}
