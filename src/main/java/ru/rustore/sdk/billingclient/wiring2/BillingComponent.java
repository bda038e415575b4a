/*
 * Wires the billing service locator: the constructor turns an app component, a checkout provider
 * and two dependency objects into a graph of providers, and each getter returns what one of them
 * yields. Nested adapters expose single dependency accessors as Provider objects and read them
 * afresh on each call. The factories built on them are wrapped in DoubleCheck, so each API object,
 * and the shared use-case, device-parameter, cache, transport and token objects beneath them, is
 * made once on first request and reused for the component's lifetime. The analytics events object
 * and the session holder are created directly rather than through a provider.
 */
package ru.rustore.sdk.billingclient.wiring2;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.auth.Listener;
import ru.rustore.sdk.billingclient.api.PaymentApi;
import ru.rustore.sdk.billingclient.applications2.ApplicationsNetworkClientImplFactory;
import ru.rustore.sdk.billingclient.mapping2.CacheApi;
import ru.rustore.sdk.billingclient.callback.SuspendCallback;
import ru.rustore.sdk.billingclient.callback.Validator;
import ru.rustore.sdk.billingclient.cardsclient.CardsNetworkClient;
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider;
import ru.rustore.sdk.billingclient.component.AppComponent;
import ru.rustore.sdk.billingclient.consumption.ConsumptionFactory;
import ru.rustore.sdk.billingclient.device.AndroidDeviceInfoFactory;
import ru.rustore.sdk.billingclient.device.HostContextFactory;
import ru.rustore.sdk.billingclient.device.DeviceParamsFactory;
import ru.rustore.sdk.billingclient.fetcher.Fetcher;
import ru.rustore.sdk.billingclient.gateway.GatewayFactory;
import ru.rustore.sdk.billingclient.gateway.InteractorFactory;
import ru.rustore.sdk.billingclient.locator.ServiceLocator;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.manager.ManagerFactory;
import ru.rustore.sdk.billingclient.network.PurchasesApi;
import ru.rustore.sdk.billingclient.payment2.PaymentFactory;
import ru.rustore.sdk.billingclient.provider.Marker;
import ru.rustore.sdk.billingclient.providers.CompositeFactory;
import ru.rustore.sdk.billingclient.response.Converter;
import ru.rustore.sdk.billingclient.session2.SessionFactory;
import ru.rustore.sdk.billingclient.token2.RepositoryFactory;
import ru.rustore.sdk.billingclient.token2.SessionDependencies;
import ru.rustore.sdk.billingclient.token2.SessionHolderImpl;
import ru.rustore.sdk.billingclient.token2.UseCaseFactory;
import ru.rustore.sdk.billingclient.transform.Transformer;
import ru.rustore.sdk.billingclient.viewmodel.CardsNetworkClientFactory;
import ru.rustore.sdk.billingclient.wiring3.ComponentWrapperFactory;

public final class BillingComponent implements ServiceLocator {
    /**
     * The checkout provider's LoggerResolver reaches most factories below through this adapter.
     */
    public final SettingsProvider settingsProvider;
    public final Provider productsProvider;
    public final ConfigProvider configProvider;
    public final Provider consumptionProvider;
    public final Provider paymentProvider;
    public final Provider storageProvider;
    public final ApiProvider tokenProvider;
    public final Provider ordersProvider;
    public final ComponentWrapperFactory converter;
    public final Provider clientProvider;
    public final ContextProvider contextProvider;
    public final Provider subscriptionsProvider;
    public final Provider handlerProvider;
    public final RepositoryFactory requestFactory;
    /**
     * Cached UseCaseFactory result; all seven API providers receive this same provider, so any of
     * them that reads it gets the same instance.
     */
    public final Provider purchaseProvider;
    public final SessionFactory sessionManager;
    public final Provider mapperProvider;
    public final Provider historyProvider;
    public final Provider purchasesProvider;
    /**
     * Created by the field initializer before the constructor body runs, and returned as is by
     * getAnalytics, outside the provider graph.
     */
    public final ru.rustore.sdk.billingclient.purchase2.Analytics analytics =
            new ru.rustore.sdk.billingclient.purchase2.AnalyticsEvents();

    /**
     * Narrows the MarkerImpl from getLogger() to Marker; a null logger throws NullPointerException
     * here instead of reaching SessionFactory, SessionDependencies or DeviceParamsFactory.
     */
    public static final class ConfigProvider implements Provider {
        public final ComponentDependencies component;

        public ConfigProvider(ComponentDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Marker logger = (Marker) Preconditions.checkNotNullFromComponent(this.component.getLogger());
            return logger;
        }
    }

    /**
     * Reads the environment package's ComponentDependencies, not this package's, and throws
     * NullPointerException on a null Context; its output feeds the device-info and host-context
     * factories.
     */
    public static final class ContextProvider implements Provider {
        public final ru.rustore.sdk.billingclient.environment.ComponentDependencies application;

        public ContextProvider(ru.rustore.sdk.billingclient.environment.ComponentDependencies application) {
            this.application = application;
        }

        @Override
        public final Object get() {
            Context context = Preconditions.checkNotNullFromComponent(this.application.getContext());
            return context;
        }
    }

    /**
     * Unlike the checked adapters, returns getStorage() without a null check, so a null reaches
     * DeviceParamsFactory as is.
     */
    public static final class DependencyProvider implements Provider {
        public final ComponentDependencies component;

        public DependencyProvider(ComponentDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return this.component.getStorage();
        }
    }

    /**
     * Returns getNetworkConfig() unchecked; UseCaseFactory receives it through tokenProvider, and
     * a null passes straight through.
     */
    public static final class ApiProvider implements Provider {
        public final ComponentDependencies component;

        public ApiProvider(ComponentDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return this.component.getNetworkConfig();
        }
    }

    /**
     * Supplies the non-null environment Listener, used only by TokenRepositoryFactory.
     */
    public static final class ProductProvider implements Provider {
        public final ComponentDependencies component;

        public ProductProvider(ComponentDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Listener environment = Preconditions.checkNotNullFromComponent(this.component.getEnvironment());
            return environment;
        }
    }

    /**
     * Its checked Validator feeds RepositoryFactory together with the probe from HandlerProvider.
     */
    public static final class ServiceProvider implements Provider {
        public final AppComponent component;

        public ServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Validator store = Preconditions.checkNotNullFromComponent(this.component.getConnectivityChecker());
            return store;
        }
    }

    /**
     * Its checked Converter is the only input to DefaultTransportFactory.
     */
    public static final class SessionProvider implements Provider {
        public final AppComponent factory;

        public SessionProvider(AppComponent factory) {
            this.factory = factory;
        }

        @Override
        public final Object get() {
            Converter session = Preconditions.checkNotNullFromComponent(this.factory.getTransportFactory());
            return session;
        }
    }

    /**
     * Not cached: each get() asks the checkout provider again, so whether the LoggerResolver is
     * one instance rests on that provider.
     */
    public static final class SettingsProvider implements Provider {
        public final CheckoutProvider component;

        public SettingsProvider(CheckoutProvider component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            LoggerResolver checkout = Preconditions.checkNotNullFromComponent(this.component.getCheckout());
            return checkout;
        }
    }

    /**
     * A null SuspendCallback throws NullPointerException the first time RepositoryFactory's
     * consumers ask for it.
     */
    public static final class HandlerProvider implements Provider {
        public final AppComponent component;

        public HandlerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            SuspendCallback cache = Preconditions.checkNotNullFromComponent(this.component.getReachabilityProbe());
            return cache;
        }
    }

    public BillingComponent(
            AppComponent appComponent,
            CheckoutProvider checkoutProvider,
            ComponentDependencies billingDependencies,
            ru.rustore.sdk.billingclient.environment.ComponentDependencies dependencies
    ) {
        // Order matters: each factory captures the providers given to it, so a field must be
        // assigned before the line that hands it on; configProvider, storageProvider and
        // settingsProvider, for example, all exist before SessionFactory is built.
        this.configProvider = new ConfigProvider(billingDependencies);
        SessionProvider sessionProvider = new SessionProvider(appComponent);
        // DoubleCheck, so the component makes one transport and every client shares it.
        this.storageProvider = DoubleCheck.provider(new DefaultTransportFactory(sessionProvider));
        this.settingsProvider = new SettingsProvider(checkoutProvider);
        this.sessionManager = new SessionFactory(this.configProvider, this.storageProvider, this.settingsProvider);
        ProductProvider productProvider = new ProductProvider(billingDependencies);
        // Caches the TokenRepositoryFactory result so the use-case factory and anything else
        // reading clientProvider share one object.
        this.clientProvider = DoubleCheck.provider(new TokenRepositoryFactory(productProvider, this.settingsProvider));
        this.tokenProvider = new ApiProvider(billingDependencies);
        ServiceProvider serviceProvider = new ServiceProvider(appComponent);
        HandlerProvider handlerProvider = new HandlerProvider(appComponent);
        this.requestFactory = new RepositoryFactory(serviceProvider, handlerProvider);
        this.converter = new ComponentWrapperFactory(this.settingsProvider);
        SessionDependencies sessionDependencies = new SessionDependencies(this.configProvider, this.settingsProvider);
        // The session holder is built at once, not lazily; InstanceFactory returns that same
        // object on every get(), so UseCaseFactory always sees one holder.
        SessionHolderImpl sessionHolderImpl = new SessionHolderImpl(sessionDependencies);
        Factory sessionHolderFactory = InstanceFactory.create(sessionHolderImpl);
        this.purchaseProvider = DoubleCheck.provider(new UseCaseFactory(this.sessionManager, this.clientProvider, this.tokenProvider, this.requestFactory, this.converter, sessionHolderFactory, this.settingsProvider));
        this.contextProvider = new ContextProvider(dependencies);
        AndroidDeviceInfoFactory contextFactory = new AndroidDeviceInfoFactory(this.contextProvider);
        // Device info is cached on its own, while HostContextFactory is passed uncached; both read
        // the same Context adapter.
        Provider contextFactoryProvider = DoubleCheck.provider(contextFactory);
        HostContextFactory hostContextFactory = new HostContextFactory(this.contextProvider);
        DependencyProvider dependencyProvider = new DependencyProvider(billingDependencies);
        this.handlerProvider = DoubleCheck.provider(new DeviceParamsFactory(contextFactoryProvider, hostContextFactory, dependencyProvider, this.configProvider));
        // ClientConfigFactory's shared instance returns a new CacheImpl per call, so this
        // DoubleCheck is what gives one cache per component, shared by the interactor and all
        // seven APIs.
        this.mapperProvider = DoubleCheck.provider(ClientConfigFactory.InstanceHolder.instance);
        InteractorFactory interactorFactory = new InteractorFactory(this.storageProvider, this.mapperProvider);
        // The first four APIs also take the device-parameter provider and the last three do not;
        // only GatewayFactory additionally gets interactorFactory, which joins the shared
        // transport with the shared cache.
        this.productsProvider = DoubleCheck.provider(new GatewayFactory(this.purchaseProvider, this.handlerProvider, interactorFactory, this.mapperProvider, this.settingsProvider));
        this.ordersProvider = DoubleCheck.provider(new CardsNetworkClientFactory(this.purchaseProvider, this.handlerProvider, this.mapperProvider, this.settingsProvider));
        this.subscriptionsProvider = DoubleCheck.provider(new PaymentFactory(this.purchaseProvider, this.handlerProvider, this.mapperProvider, this.settingsProvider));
        this.paymentProvider = DoubleCheck.provider(new ManagerFactory(this.purchaseProvider, this.handlerProvider, this.mapperProvider, this.settingsProvider));
        this.historyProvider = DoubleCheck.provider(new CompositeFactory(this.purchaseProvider, this.mapperProvider, this.settingsProvider));
        this.purchasesProvider = DoubleCheck.provider(new ApplicationsNetworkClientImplFactory(this.purchaseProvider, this.mapperProvider, this.settingsProvider));
        this.consumptionProvider = DoubleCheck.provider(new ConsumptionFactory(this.purchaseProvider, this.mapperProvider, this.settingsProvider));
    }

    /**
     * Returns the object cached in ordersProvider, built by CardsNetworkClientFactory. Getters map by
     * field, not by name, so check the field before rewiring one.
     */
    @Override
    public final CardsNetworkClient getPurchaseApi() {
        return (CardsNetworkClient) this.ordersProvider.get();
    }

    /**
     * Returns the GatewayFactory result cached in productsProvider; the cast throws
     * ClassCastException if that factory yields another type.
     */
    @Override
    public final PurchasesApi getConsumeApi() {
        return (PurchasesApi) this.productsProvider.get();
    }

    /**
     * Returns the PaymentFactory result cached in subscriptionsProvider.
     */
    @Override
    public final Transformer getOrderApi() {
        return (Transformer) this.subscriptionsProvider.get();
    }

    /**
     * Returns the ApplicationsNetworkClientImplFactory instance cached in purchasesProvider.
     */
    @Override
    public final ru.rustore.sdk.billingclient.api.PaymentApi getSettingsApi() {
        return (PaymentApi) this.purchasesProvider.get();
    }

    /**
     * Two PaymentApi types exist, told apart by package: this one is payment.PaymentApi from
     * ManagerFactory via paymentProvider, while getSettingsApi returns api.PaymentApi.
     */
    @Override
    public final ru.rustore.sdk.billingclient.payment.PaymentApi getPaymentApi() {
        return (ru.rustore.sdk.billingclient.payment.PaymentApi) this.paymentProvider.get();
    }

    /**
     * Returns the ConsumptionFactory result cached in consumptionProvider.
     */
    @Override
    public final CacheApi getCacheApi() {
        return (CacheApi) this.consumptionProvider.get();
    }

    /**
     * Returns the CompositeFactory result cached in historyProvider.
     */
    @Override
    public final Fetcher getProductApi() {
        return (Fetcher) this.historyProvider.get();
    }

    @Override
    public final ru.rustore.sdk.billingclient.purchase2.Analytics getAnalytics() {
        return this.analytics;
    }
}
