/*
 * Assembles the billing client's object graph from six externally supplied components and exposes
 * its root object through getConfig and getInfo. The constructor itself calls no get(); each
 * provider is created after the providers it is passed. Small adapter classes turn single getters
 * on CheckoutComponent, ComponentHolder, CheckoutProvider, ComponentDependencies and the
 * certificate AppComponent into Provider objects. DoubleCheck wraps the shared nodes so each is
 * built once per AppComponent and handed to every consumer as the same instance, while the
 * unwrapped adapters call their getter again on every get().
 */
package ru.rustore.sdk.billingclient.component2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.callback2.SaveCardScreenStateManagerFactory;
import ru.rustore.sdk.billingclient.checkout2.CheckoutComponent;
import ru.rustore.sdk.billingclient.checkout2.CheckoutViewModelFactory;
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider;
import ru.rustore.sdk.billingclient.session.TimerFactory;
import ru.rustore.sdk.billingclient.components.ComponentHolder;
import ru.rustore.sdk.billingclient.config2.ConfigProvider;
import ru.rustore.sdk.billingclient.environment.ComponentDependencies;
import ru.rustore.sdk.billingclient.purchase2.BillingInfo;
import ru.rustore.sdk.billingclient.purchase2.BillingSettingsInfo;
import ru.rustore.sdk.billingclient.checkout.CheckoutFactory;
import ru.rustore.sdk.billingclient.locator.ServiceLocator;
import ru.rustore.sdk.billingclient.presentation.ModuleFactory;
import ru.rustore.sdk.billingclient.presentation.PresenterFactory;
import ru.rustore.sdk.billingclient.presentation.StateFactory;
import ru.rustore.sdk.billingclient.presentation.ViewModelFactory;
import ru.rustore.sdk.billingclient.bootstrap.StorageFactory;

@SuppressWarnings({"unused", "rawtypes"})
public final class AppComponent implements ConfigProvider {
    public final ContextProvider contextProvider;
    public final SettingsFactory settingsFactory;
    // Scoped, so the ModuleFactory result is built from settingsFactory once and reused by both
    // StateFactory and PaylibDependenciesFactory.
    public final Provider sessionProviderHolder;
    // Scoped and passed to six consumers (PresenterFactory, ViewModelFactory, TimerFactory,
    // CheckoutFactory, PaylibDependenciesFactory and HandlerFactory), which therefore all share
    // one StateFactory product.
    public final Provider stateFactoryProvider;
    public final Provider viewModelFactoryProvider;
    public final StorageFactory storageFactory;
    public final Provider holderProvider;
    public final Factory componentHolderFactory;
    public final Factory checkoutProviderFactory;
    public final Factory serviceLocatorFactory;
    public final Factory componentDependenciesFactory;
    public final CheckoutViewModelFactory cacheFactory;
    public final NativeDependenciesFactory nativeDependenciesFactory;
    public final TimerFactory configStore;
    public final StorageProvider storageProvider;
    public final HandlerProvider handlerProvider;
    // Root of the graph: a scoped HandlerFactory whose single cached product both getConfig and
    // getInfo return.
    public final Provider stateProvider;

    // Arguments are stored or wrapped without being resolved. InstanceFactory.create rejects null,
    // so a null checkoutComponent, componentHolder, checkoutProvider, checkoutServiceLocator or
    // wrapDependencies fails here with a NullPointerException, while a null certificateComponent
    // only fails when the verifier is first resolved.
    public AppComponent(
            CheckoutComponent checkoutComponent,
            ComponentHolder componentHolder,
            CheckoutProvider checkoutProvider,
            ru.rustore.sdk.billingclient.component.AppComponent certificateComponent,
            ServiceLocator checkoutServiceLocator,
            ComponentDependencies wrapDependencies
    ) {
        // Not scoped: every get() calls getContext() again, and a null context fails at that call
        // rather than here.
        this.contextProvider = new ContextProvider(wrapDependencies);
        // Not scoped and passed to seven factories; each settingsFactory.get() calls getCheckout()
        // again, so whether they share one checkout object depends on the CheckoutProvider.
        this.settingsFactory = new SettingsFactory(checkoutProvider);
        this.sessionProviderHolder = DoubleCheck.provider(
                new ModuleFactory(settingsFactory)
        );
        this.stateFactoryProvider = DoubleCheck.provider(
                new StateFactory(settingsFactory, sessionProviderHolder)
        );
        // Unscoped local whose only consumer is the scoped ViewModelFactory.
        PresenterFactory presenterFactory = new PresenterFactory(
                stateFactoryProvider
        );
        this.viewModelFactoryProvider = DoubleCheck.provider(
                new ViewModelFactory(stateFactoryProvider, presenterFactory, settingsFactory)
        );
        // Reads CheckoutComponent.getState() and rejects null; used only by StorageFactory.
        ConfigFactory configFactory = new ConfigFactory(checkoutComponent);
        // Kept as an unscoped field; its one consumer inside the graph is the scoped
        // HandlerFactory.
        this.storageFactory = new StorageFactory(
                contextProvider,
                viewModelFactoryProvider,
                configFactory,
                settingsFactory
        );
        // FactoryHolder returns a new CallbackHolder per get(); DoubleCheck here makes
        // PaylibDependenciesFactory and HandlerFactory receive one shared CallbackHolder.
        this.holderProvider = DoubleCheck.provider(
                FactoryHolder.Holder.INSTANCE
        );
        // Objects that already exist are wrapped as factories so PaylibDependenciesFactory can pass them on as
        // they are.
        this.componentHolderFactory = InstanceFactory.create(componentHolder);
        this.checkoutProviderFactory = InstanceFactory.create(checkoutProvider);
        this.serviceLocatorFactory = InstanceFactory.create(checkoutServiceLocator);
        this.componentDependenciesFactory = InstanceFactory.create(wrapDependencies);
        // CheckoutViewModelFactory is the only consumer of these three adapters, and none of them
        // caches what it reads.
        ActivityProvider activityProvider = new ActivityProvider(checkoutComponent);
        SessionProvider sessionProvider = new SessionProvider(checkoutComponent);
        CheckoutConfigProvider checkoutConfigProvider = new CheckoutConfigProvider(checkoutComponent);
        // Unscoped, and passed directly to both TimerFactory and PaylibDependenciesFactory.
        this.cacheFactory = new CheckoutViewModelFactory(
                activityProvider,
                sessionProvider,
                checkoutConfigProvider
        );
        // NativeDependenciesFactory receives the whole CheckoutComponent instead of one getter's
        // result.
        Factory checkoutComponentFactory = InstanceFactory.create(checkoutComponent);
        this.nativeDependenciesFactory = new NativeDependenciesFactory(
                checkoutComponentFactory
        );
        // TimerFactory is the only consumer of this adapter.
        ClientProvider clientProvider = new ClientProvider(checkoutComponent);
        // TimerFactory takes cacheFactory and stateFactoryProvider, so it must come after both.
        this.configStore = new TimerFactory(
                clientProvider,
                cacheFactory,
                stateFactoryProvider
        );
        // Returns CheckoutComponent.getLogger() and rejects null; it goes to both CheckoutFactory
        // and PaylibDependenciesFactory, whereas handlerProvider passes getPreferences() through
        // unchecked.
        this.storageProvider = new StorageProvider(checkoutComponent);
        this.handlerProvider = new HandlerProvider(checkoutComponent);
        // Scoped, so PaylibDependenciesFactory receives the same Callback on every call.
        Provider cacheFactoryProvider = DoubleCheck.provider(
                new SaveCardScreenStateManagerFactory(settingsFactory)
        );
        // Three ComponentHolder adapters consumed only by CheckoutFactory; each rejects a null
        // result when resolved.
        LogProvider logProvider = new LogProvider(componentHolder);
        TokenProvider tokenProvider = new TokenProvider(componentHolder);
        NetworkProvider networkProvider = new NetworkProvider(componentHolder);
        // Unscoped, and its only consumer is PaylibDependenciesFactory.
        CheckoutFactory checkoutFactory = new CheckoutFactory(
                logProvider,
                storageProvider,
                tokenProvider,
                stateFactoryProvider,
                settingsFactory,
                networkProvider
        );
        CertificateVerifierProvider certificateVerifierProvider = new CertificateVerifierProvider(certificateComponent);
        // Takes 16 arguments by position; many are raw Provider or Factory values, so a swap
        // between two of them still compiles. Its only consumer is HandlerFactory.
        PaylibDependenciesFactory screenFactory = new PaylibDependenciesFactory(
                componentHolderFactory,
                checkoutProviderFactory,
                serviceLocatorFactory,
                componentDependenciesFactory,
                cacheFactory,
                nativeDependenciesFactory,
                configStore,
                viewModelFactoryProvider,
                storageProvider,
                handlerProvider,
                holderProvider,
                stateFactoryProvider,
                sessionProviderHolder,
                cacheFactoryProvider,
                checkoutFactory,
                certificateVerifierProvider
        );
        // Reads getProductLookup() and is used only by HandlerFactory.
        ResourceProvider resourceProvider = new ResourceProvider(componentHolder);
        // The first get() builds HandlerFactory's product from the seven values passed here; every
        // later call returns that cached object without rebuilding.
        this.stateProvider = DoubleCheck.provider(
                new ru.rustore.sdk.billingclient.bootstrap.HandlerFactory(
                        storageFactory,
                        holderProvider,
                        viewModelFactoryProvider,
                        stateFactoryProvider,
                        screenFactory,
                        settingsFactory,
                        resourceProvider
                )
        );
    }

    // getConfig and getInfo return the same cached object under two casts, so the HandlerFactory
    // product must implement both BillingSettingsInfo and BillingInfo or the failing call throws
    // ClassCastException. For example, getInfo() followed by getConfig() builds the object once
    // and casts it twice.
    @Override
    public final BillingSettingsInfo getConfig() {
        return (BillingSettingsInfo) stateProvider.get();
    }

    @Override
    public final BillingInfo getInfo() {
        return (BillingInfo) stateProvider.get();
    }

    // Resolves the context lazily: a null from getContext() throws NullPointerException on get(),
    // not when AppComponent is built.
    public static final class ContextProvider implements Provider<Object> {
        public final ComponentDependencies dependencies;

        public ContextProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getContext());
        }
    }

    // Reads getCheckout() on every call with no caching; a null checkout throws
    // NullPointerException.
    public static final class SettingsFactory implements Provider<Object> {
        public final CheckoutProvider dependencies;

        public SettingsFactory(CheckoutProvider checkoutProvider) {
            this.dependencies = checkoutProvider;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getCheckout());
        }
    }

    // Returns CheckoutComponent.getLogger() and rejects null.
    public static final class StorageProvider implements Provider<Object> {
        public final CheckoutComponent component;

        public StorageProvider(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(component.getLogger());
        }
    }

    public static final class ConfigFactory implements Provider<Object> {
        public final CheckoutComponent component;

        public ConfigFactory(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(component.getState());
        }
    }

    public static final class ActivityProvider implements Provider<Object> {
        public final CheckoutComponent component;

        public ActivityProvider(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Names do not match contents. This returns getSession(), SessionProvider returns
            // getWallet(), ClientProvider returns getRouter() and HandlerProvider returns
            // getPreferences(). None of these adapters checks for null, so a null is passed on.
            return component.getSession();
        }
    }

    public static final class ClientProvider implements Provider<Object> {
        public final CheckoutComponent component;

        public ClientProvider(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return component.getRouter();
        }
    }

    public static final class SessionProvider implements Provider<Object> {
        public final CheckoutComponent component;

        public SessionProvider(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return component.getWallet();
        }
    }

    public static final class HandlerProvider implements Provider<Object> {
        public final CheckoutComponent component;

        public HandlerProvider(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return component.getPreferences();
        }
    }

    // Like the four adapters above, passes getConfig() through without a null check.
    public static final class CheckoutConfigProvider implements Provider<Object> {
        public final CheckoutComponent component;

        public CheckoutConfigProvider(CheckoutComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return component.getConfig();
        }
    }

    public static final class LogProvider implements Provider<Object> {
        public final ComponentHolder holder;

        public LogProvider(ComponentHolder holder) {
            this.holder = holder;
        }

        @Override
        public final Object get() {
            // LogProvider returns the order cleaner, TokenProvider the message formatter and
            // NetworkProvider the value accessor. Each rejects null.
            return Preconditions.checkNotNullFromComponent(holder.getBillingService());
        }
    }

    public static final class TokenProvider implements Provider<Object> {
        public final ComponentHolder holder;

        public TokenProvider(ComponentHolder holder) {
            this.holder = holder;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(holder.getMessageFormatter());
        }
    }

    public static final class NetworkProvider implements Provider<Object> {
        public final ComponentHolder holder;

        public NetworkProvider(ComponentHolder holder) {
            this.holder = holder;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(holder.getValueAccessor());
        }
    }

    public static final class ResourceProvider implements Provider<Object> {
        public final ComponentHolder holder;

        public ResourceProvider(ComponentHolder holder) {
            this.holder = holder;
        }

        @Override
        public final Object get() {
            return Preconditions.checkNotNullFromComponent(holder.getProductLookup());
        }
    }

    public static final class CertificateVerifierProvider implements Provider<Object> {
        public final ru.rustore.sdk.billingclient.component.AppComponent component;

        public CertificateVerifierProvider(ru.rustore.sdk.billingclient.component.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // A null verifier fails here with a NullPointerException when PaylibDependenciesFactory resolves
            // it.
            return Preconditions.checkNotNullFromComponent(component.getCertificateVerifier());
        }
    }
}
