/*
 * Wires the billing client's objects together by hand in the style of a Dagger-generated
 * component. The constructor turns a ServiceLocator, a ComponentDependencies, a CheckoutProvider
 * and a ConfigComponent into small Provider adapters and memoizing provider wrappers. Each nested
 * provider fetches one value from an upstream source on every get(), null-checks it and casts it.
 * The factories built on those providers are wrapped in DoubleCheck or SingleCheck, so several
 * getters return one shared instance. The remaining getters build a new object on each call,
 * mixing those cached instances with values fetched fresh from the upstream sources.
 */
package ru.rustore.sdk.billingclient.di2;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.rustore.sdk.billingclient.applications.ApplicationsInteractorFactory;
import ru.rustore.sdk.billingclient.environment.ComponentDependencies;
import ru.rustore.sdk.billingclient.auth.MessageFormatter;
import ru.rustore.sdk.billingclient.auth.ProductLookup;
import ru.rustore.sdk.billingclient.billing.BillingService;
import ru.rustore.sdk.billingclient.billing.InvoiceRepositoryFactory;
import ru.rustore.sdk.billingclient.cache.BillingCache;
import ru.rustore.sdk.billingclient.cards.CardsInteractorFactory;
import ru.rustore.sdk.billingclient.cards.CardsStoreFactory;
import ru.rustore.sdk.billingclient.cardsclient.CardsNetworkClient;
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider;
import ru.rustore.sdk.billingclient.util.StringChecker;
import ru.rustore.sdk.billingclient.callback.Callback;
import ru.rustore.sdk.billingclient.components.ComponentHolder;
import ru.rustore.sdk.billingclient.connection.ReturnLinkBuilderFactory;
import ru.rustore.sdk.billingclient.connection.NetworkModule;
import ru.rustore.sdk.billingclient.connection.ReturnLinkParserFactory;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.facade.PurchasesInteractor;
import ru.rustore.sdk.billingclient.jsonclient.JsonClient;
import ru.rustore.sdk.billingclient.locator.ServiceLocator;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.network.PurchasesApi;
import ru.rustore.sdk.billingclient.payment.PaymentFacade;
import ru.rustore.sdk.billingclient.payment.PaymentService;
import ru.rustore.sdk.billingclient.paymentmethod.WrapperFactory;
import ru.rustore.sdk.billingclient.products.ProductsInteractor;
import ru.rustore.sdk.billingclient.productsinteractor.SettingsFactory;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.readiness.Readiness;
import ru.rustore.sdk.billingclient.storage.StorageFactory;
import ru.rustore.sdk.billingclient.store.PurchaseStore;
import ru.rustore.sdk.billingclient.subscriptions.SubscriptionsInteractorImpl;
import ru.rustore.sdk.billingclient.transform.Transformer;
import ru.rustore.sdk.billingclient.card.ValueAccessor;

public final class BillingComponent implements ComponentHolder {
    public final ServiceLocator dependencies;
    /**
     * Each of these fields holds a memoizing wrapper built in the constructor, so get() returns
     * the same object after the first call. The DoubleCheck wrappers (json, cacheProvider,
     * configHolder, billingService) lock, so only one instance is ever created. The SingleCheck
     * wrappers may compute more than once if the first calls race, then keep one result.
     */
    public final Provider tokenStore, settingsStore, paymentProvider, logger, clientProvider, billingService, configHolder, cacheProvider, authProvider, json;
    public final ComponentDependencies appModule;
    public final CheckoutProvider configModule;
    public final NetworkModule networkModule;
    public final ContextProvider contextModule;
    /**
     * One SettingsProvider instance is handed to most factories below, so they all read the
     * checkout value through it. Its own get() does not cache.
     */
    public final SettingsProvider settingsProvider;

    /**
     * A wrapper must exist before any factory that takes it: networkModule precedes the two link
     * factories, cacheProvider precedes configHolder, and configHolder precedes billingService.
     * The wrappers made here defer get(), so a null from an upstream getter fails with
     * NullPointerException on first use rather than during construction.
     */
    public BillingComponent(ConfigComponent configComponent, CheckoutProvider checkoutProvider, ServiceLocator serviceLocator, ComponentDependencies componentDependencies) {
        this.dependencies = serviceLocator;
        this.appModule = componentDependencies;
        this.configModule = checkoutProvider;
        // Because of DoubleCheck, getJsonClient() passes the same Json to every JsonClient it
        // builds.
        this.json = DoubleCheck.provider(JsonFactory.InstanceHolder.INSTANCE);
        SettingsProvider settingsProvider = new SettingsProvider(checkoutProvider);
        this.settingsProvider = settingsProvider;
        NetworkModule networkModule = new NetworkModule(settingsProvider);
        this.networkModule = networkModule;
        this.clientProvider = SingleCheck.provider(new ReturnLinkBuilderFactory(networkModule, settingsProvider));
        this.tokenStore = SingleCheck.provider(new ReturnLinkParserFactory(networkModule, settingsProvider));
        // This single cached instance is returned by getValueAccessor(), fed into configHolder and
        // used by getBillingService().
        this.cacheProvider = DoubleCheck.provider(new WrapperFactory(settingsProvider));
        this.configHolder = DoubleCheck.provider(new CardsStoreFactory(cacheProvider));
        TokenProvider tokenProvider = new TokenProvider(componentDependencies);
        // This local shadows the clientProvider field. From here to the end of the constructor,
        // clientProvider means the ConfigComponent-backed provider, not the cached ReturnLinkBuilderFactory.
        ClientProvider clientProvider = new ClientProvider(configComponent);
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(serviceLocator);
        // configHolder is cached, but tokenProvider, the local clientProvider and deviceIdProvider
        // fetch anew on each get(). The resulting instance is cached and serves as the
        // PurchaseRepository in four getters.
        this.billingService = DoubleCheck.provider(new InvoiceRepositoryFactory(configHolder, tokenProvider, clientProvider, deviceIdProvider, settingsProvider));
        ContextProvider contextProvider = new ContextProvider(componentDependencies);
        this.contextModule = contextProvider;
        // contextProvider is shared by authProvider and settingsStore. Each call of its get()
        // re-reads and null-checks the Context.
        this.authProvider = SingleCheck.provider(new ru.rustore.sdk.billingclient.deeplink2.IntentDeeplinkHandlerFactory(contextProvider));
        this.settingsStore = SingleCheck.provider(new ru.rustore.sdk.billingclient.bank.ContextFactory(contextProvider));
        ExecutorProvider executorProvider = new ExecutorProvider(serviceLocator);
        this.paymentProvider = SingleCheck.provider(new SettingsFactory(executorProvider, settingsProvider));
        StorageProvider storageProvider = new StorageProvider(serviceLocator);
        SingleCheck.provider(new CardsInteractorFactory(storageProvider, settingsProvider));
        LoggerProvider loggerProvider = new LoggerProvider(serviceLocator);
        this.logger = SingleCheck.provider(new StorageFactory(loggerProvider, settingsProvider));
        ClockProvider clockProvider = new ClockProvider(serviceLocator);
        SingleCheck.provider(new ApplicationsInteractorFactory(clockProvider, settingsProvider));
    }

    @Override
    public final ProductLookup getProductLookup() {
        // Returns the cached ReturnLinkParserFactory result. The cast throws ClassCastException if
        // that type does not implement ProductLookup.
        return (ProductLookup) tokenStore.get();
    }

    @Override
    public final MessageFormatter getMessageFormatter() {
        // Reads the field, which is the cached ReturnLinkBuilderFactory result, not the shadowing local from
        // the constructor.
        return (MessageFormatter) clientProvider.get();
    }

    /**
     * Returns the cached SettingsFactory result, which is built from executorProvider (the order
     * API) and settingsProvider.
     */
    @Override
    public final ProductsInteractor getProductsInteractor() {
        return (ProductsInteractor) paymentProvider.get();
    }

    @Override
    public final PurchaseStore getPurchaseStore() {
        return (PurchaseStore) configHolder.get();
    }

    @Override
    public final PurchaseRepository getPurchaseRepository() {
        return (PurchaseRepository) billingService.get();
    }

    @Override
    public final ValueAccessor getValueAccessor() {
        return (ValueAccessor) cacheProvider.get();
    }

    @Override
    public final StringChecker getStringChecker() {
        return (StringChecker) authProvider.get();
    }

    @Override
    public final Readiness getReadiness() {
        return (Readiness) settingsStore.get();
    }

    @Override
    public final PurchasesInteractor getNetworkFacade() {
        // Returns the cached StorageFactory result, which is built from loggerProvider (the
        // payment API) and settingsProvider.
        return (PurchasesInteractor) logger.get();
    }

    /**
     * Builds a new SubscriptionsInteractorImpl on each call. getProductApi() is resolved before
     * getCheckout(), and a null from either throws NullPointerException before construction.
     */
    @Override
    public final SubscriptionsInteractorImpl getSubscriptionsInteractor() {
        CheckoutProvider configProvider = configModule;
        SubscriptionsInteractorImpl subscriptionsInteractor = new SubscriptionsInteractorImpl(Preconditions.checkNotNullFromComponent(dependencies.getProductApi()), (LoggerResolver) Preconditions.checkNotNullFromComponent(configProvider.getCheckout()));
        return subscriptionsInteractor;
    }

    /**
     * Builds a new PaymentService per call around the shared PurchaseRepository. The values
     * resolve in the order repository, consume API, dispatchers. getPaymentFacade() uses the same
     * three values but resolves dispatchers first, which changes only which null check fails
     * first.
     */
    @Override
    public final PaymentService getPaymentService() {
        PurchaseRepository purchaseRepository = (PurchaseRepository) billingService.get();
        PurchasesApi purchasesApi = (PurchasesApi) Preconditions.checkNotNullFromComponent(dependencies.getConsumeApi());
        DispatcherProvider dispatcherProvider = (DispatcherProvider) Preconditions.checkNotNullFromComponent(appModule.getDispatchers());
        PaymentService paymentService = new PaymentService(purchasesApi, dispatcherProvider, purchaseRepository);
        return paymentService;
    }

    /**
     * Builds a new JsonClient per call. Only the Json is shared; the cache API, dispatchers and
     * Context are fetched and null-checked again each time.
     */
    @Override
    public final JsonClient getJsonClient() {
        ComponentDependencies componentDependencies = appModule;
        JsonClient jsonClient = new JsonClient(Preconditions.checkNotNullFromComponent(dependencies.getCacheApi()), (DispatcherProvider) Preconditions.checkNotNullFromComponent(componentDependencies.getDispatchers()), (Context) Preconditions.checkNotNullFromComponent(componentDependencies.getContext()), (Json) this.json.get());
        return jsonClient;
    }

    @Override
    public final PaymentFacade getPaymentFacade() {
        DispatcherProvider context = (DispatcherProvider) Preconditions.checkNotNullFromComponent(appModule.getDispatchers());
        PurchaseRepository checkout = (PurchaseRepository) billingService.get();
        PurchasesApi cache = (PurchasesApi) Preconditions.checkNotNullFromComponent(dependencies.getConsumeApi());
        PaymentFacade paymentFacade = new PaymentFacade(cache, context, checkout);
        return paymentFacade;
    }

    /**
     * The local billingService declared below shadows the field of the same name. The repository
     * and ValueAccessor come cached, while the consume API, dispatchers and checkout value are
     * fetched fresh.
     */
    @Override
    public final BillingService getBillingService() {
        PurchaseRepository repository = (PurchaseRepository) billingService.get();
        PurchasesApi purchases = (PurchasesApi) Preconditions.checkNotNullFromComponent(dependencies.getConsumeApi());
        DispatcherProvider dispatchers = (DispatcherProvider) Preconditions.checkNotNullFromComponent(appModule.getDispatchers());
        LoggerResolver checkout = (LoggerResolver) Preconditions.checkNotNullFromComponent(configModule.getCheckout());
        ValueAccessor cache = (ValueAccessor) cacheProvider.get();
        BillingService billingService = new BillingService(repository, purchases, dispatchers, checkout, cache);
        return billingService;
    }

    /**
     * Not cached: each call returns a distinct BillingCache over the null-checked Context.
     */
    @Override
    public final BillingCache getBillingCache() {
        BillingCache billingCache = new BillingCache((Context) Preconditions.checkNotNullFromComponent(appModule.getContext()));
        return billingCache;
    }

    /**
     * Non-caching adapter: each get() calls ConfigComponent.getConfig() again, null-checks the
     * result and casts it to Callback. In this component it is passed only to
     * InvoiceRepositoryFactory.
     */
    public final static class ClientProvider implements Provider {
        public final ConfigComponent configComponent;

        public ClientProvider(ConfigComponent configComponent) {
            this.configComponent = configComponent;
        }

        @Override
        public final Object get() {
            return (Callback) Preconditions.checkNotNullFromComponent(configComponent.getConfig());
        }
    }

    /**
     * Returns getSettingsApi() cast to the api package PaymentApi, and feeds
     * ApplicationsInteractorFactory.
     */
    public static final class ClockProvider implements Provider {
        public final ServiceLocator serviceLocator;

        public ClockProvider(ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final Object get() {
            Object result = Preconditions.checkNotNullFromComponent(serviceLocator.getSettingsApi());
            return (ru.rustore.sdk.billingclient.api.PaymentApi) result;
        }
    }

    /**
     * Kept in contextModule and shared by two wrappers. getJsonClient() and getBillingCache()
     * instead fetch the Context from appModule themselves.
     */
    public static final class ContextProvider implements Provider {
        public final ComponentDependencies componentDependencies;

        public ContextProvider(ComponentDependencies componentDependencies) {
            this.componentDependencies = componentDependencies;
        }

        @Override
        public final Object get() {
            return (Context) Preconditions.checkNotNullFromComponent(componentDependencies.getContext());
        }
    }

    /**
     * Used as InvoiceRepositoryFactory's source of the consume API. The getters fetch that same
     * API directly from the ServiceLocator.
     */
    public static final class DeviceIdProvider implements Provider {
        public final ServiceLocator serviceLocator;

        public DeviceIdProvider(ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final Object get() {
            return (PurchasesApi) Preconditions.checkNotNullFromComponent(serviceLocator.getConsumeApi());
        }
    }

    /**
     * Supplies getOrderApi() as a Transformer to SettingsFactory, fetching it again on every
     * get().
     */
    public static final class ExecutorProvider implements Provider {
        public final ServiceLocator serviceLocator;

        public ExecutorProvider(ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final Object get() {
            return (Transformer) Preconditions.checkNotNullFromComponent(serviceLocator.getOrderApi());
        }
    }

    /**
     * Returns getPaymentApi() cast to the payment package PaymentApi, which is a different type
     * from the one ClockProvider returns.
     */
    public static final class LoggerProvider implements Provider {
        /**
         * Read on each get(). This provider feeds StorageFactory behind the logger field.
         */
        public final ServiceLocator serviceLocator;

        public LoggerProvider(ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final Object get() {
            Object result = Preconditions.checkNotNullFromComponent(serviceLocator.getPaymentApi());
            return (ru.rustore.sdk.billingclient.payment.PaymentApi) result;
        }
    }

    /**
     * getSubscriptionsInteractor() and getBillingService() call getCheckout() directly rather than
     * going through this provider.
     */
    public static final class SettingsProvider implements Provider {
        public final CheckoutProvider checkoutProvider;

        public SettingsProvider(CheckoutProvider checkoutProvider) {
            this.checkoutProvider = checkoutProvider;
        }

        @Override
        public final Object get() {
            return (LoggerResolver) Preconditions.checkNotNullFromComponent(checkoutProvider.getCheckout());
        }
    }

    /**
     * Supplies getPurchaseApi() as a CardsNetworkClient; only CardsInteractorFactory takes it.
     */
    public static final class StorageProvider implements Provider {
        public final ServiceLocator serviceLocator;

        public StorageProvider(ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final Object get() {
            return (CardsNetworkClient) Preconditions.checkNotNullFromComponent(serviceLocator.getPurchaseApi());
        }
    }

    /**
     * This is InvoiceRepositoryFactory's route to the DispatcherProvider, while the getters call
     * appModule.getDispatchers() directly.
     */
    public static final class TokenProvider implements Provider {
        public final ComponentDependencies componentDependencies;

        public TokenProvider(ComponentDependencies componentDependencies) {
            this.componentDependencies = componentDependencies;
        }

        @Override
        public final Object get() {
            return (DispatcherProvider) Preconditions.checkNotNullFromComponent(componentDependencies.getDispatchers());
        }
    }
}
