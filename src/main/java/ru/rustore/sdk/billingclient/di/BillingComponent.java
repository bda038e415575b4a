/*
 * Builds the object graph behind the billing screens and hands parts of it out through the
 * AppComponent methods. The constructor wraps values from PaylibDependencies, ComponentHolder,
 * ComponentDependencies, ServiceLocator and CheckoutProvider in small providers, then chains them
 * into handler, view-model and fragment factories in dependency order. View models are resolved
 * through a class-keyed provider map given to NativeViewModelProviderFactory, and fragments
 * through a class-keyed map given to ProvidingFragmentFactory. The router sits behind a
 * DelegateFactory, because it needs the web payment fragment factory while most view-model
 * factories need the router. Providers wrapped by DoubleCheck or SingleCheck cache one instance
 * per component; the nested providers read their source again on every get().
 */
package ru.rustore.sdk.billingclient.di;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Component whose state is fixed by the constructor: every field is final and assigned there. The
 * only lazily filled state is what the DoubleCheck and SingleCheck wrappers and the router
 * delegate cache on their first get(), so two BillingComponent instances never share those cached
 * objects.
 */
public final class BillingComponent implements ru.rustore.sdk.billingclient.di.AppComponent {
    /**
     * Source for most nested providers and for stateManager(), settings() and purchaseAnalytics().
     * It is read on each call, not copied, so whatever it returns at call time is what callers
     * get.
     */
    public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;
    public final ru.rustore.sdk.billingclient.checkout3.CheckoutProvider checkoutProvider;
    /**
     * Wrapped in DoubleCheck, so repository() and the router built at the end of the constructor
     * receive the same cached object.
     */
    public final Provider sheetRepositoryProvider;
    public final PurchaseAnalyticsProvider purchaseAnalyticsProvider;
    public final RuntimeConfigProvider runtimeConfigProvider;
    public final PurchaseClientProvider purchaseClientProvider;
    public final SettingsProvider settingsProvider;
    public final ContextProvider contextProvider;
    public final BillingConfigProvider billingConfigProvider;
    public final DeviceInfoProvider deviceInfoProvider;
    public final StateMachineProvider stateMachineProvider;
    /**
     * Placeholder handed to factories before the real router exists. Each consumer keeps this
     * delegate and must not call get() until the constructor has bound it.
     */
    public final DelegateFactory routerDelegate;
    public final LoggerFactoryProvider loggerFactoryProvider;
    public final ru.rustore.sdk.billingclient.banks2.BanksViewModelFactory banksViewModelFactory;
    public final ClientProvider clientProvider;
    public final ClientInfoProvider clientInfoProvider;
    public final HostProvider hostProvider;
    /**
     * Wrapped in DoubleCheck, so every factory that takes it shares one data source per component.
     * Among them are the payment-ways handlers, the card screens and the invoice details screen.
     */
    public final Provider dataSourceProvider;
    public final ConnectionProvider connectionProvider;
    public final ApiKeyProvider apiKeyProvider;
    public final SessionProvider sessionProvider;
    /**
     * SingleCheck-wrapped and shared by navigationRouter and the loading view-model factory.
     */
    public final Provider screenModelProvider;
    public final ProductProvider productProvider;
    public final ru.rustore.sdk.billingclient.sbolpay.SbolPayControllerFactory navigationRouter;
    public final Provider cardStoreProvider;
    public final ConfigProvider configProvider;
    public final PaymentMethodRepositoryProvider paymentMethodRepositoryProvider;
    public final ru.rustore.sdk.billingclient.cardselection.PaymentCardsViewModelFactory paymentCardsViewModelFactory;
    public final ru.rustore.sdk.billingclient.result2.DeviceAuthenticatorFactory paymentStatusFactory;
    public final ru.rustore.sdk.billingclient.session.SessionFactory purchasesInteractorFactory;
    public final LoggerProvider loggerProvider;
    public final AnalyticsProvider analyticsProvider;
    public final ru.rustore.sdk.billingclient.gmark.GatewayFactory gatewayFactory;
    public final ru.rustore.sdk.billingclient.animation2.PaymentStateCheckerFactory animationServiceFactory;
    public final Provider navigationServiceProvider;
    public final ru.rustore.sdk.billingclient.payment4.PurchaseViewModelFactory purchaseViewModelFactory;
    public final ru.rustore.sdk.billingclient.injection.MobileBViewModelFactory mobileBViewModelFactory;
    public final Provider stateRepositoryProvider;
    public final ru.rustore.sdk.billingclient.loading.LoadingViewModelFactory loadingViewModelFactory;
    public final ru.rustore.sdk.billingclient.factory.WebPaymentViewModelFactory requestViewModelFactory;
    public final ru.rustore.sdk.billingclient.deeplink.DeeplinkViewModelFactory deeplinkViewModelFactory;
    public final ru.rustore.sdk.billingclient.domain.ServiceFactory interactorViewModelFactory;
    public final ru.rustore.sdk.billingclient.paymenterror.PaymentErrorViewModelFactory paymentErrorViewModelFactory;
    public final ru.rustore.sdk.billingclient.a2.CardSavingViewModelFactory cacheViewModelFactory;
    public final Provider errorRepositoryProvider;
    public final ru.rustore.sdk.billingclient.invoicedetails2.PairFactory errorHandlerFactory;
    public final ru.rustore.sdk.billingclient.processing.SbpWidgetHandlerFactory paymentLinkFactory;
    public final ru.rustore.sdk.billingclient.app.AppModuleFactory bankAppFactory;
    public final ru.rustore.sdk.billingclient.factories.HandlerFactory fastPaymentFactory;
    public final ru.rustore.sdk.billingclient.payment.InvoicePaymentHandlerFactory savedCardFactory;
    public final ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsViewModelFactory invoiceDetailsViewModelFactory;
    public final ru.rustore.sdk.billingclient.wiring.MultiFactory pairViewModelFactory;
    public final ru.rustore.sdk.billingclient.confirmation.SmsCodeViewModelFactory smsCodeViewModelFactory;
    /**
     * One cached NativeViewModelProviderFactory result shared by every fragment factory, including
     * the web payment one the router depends on.
     */
    public final Provider viewModelFactoryProvider;
    /**
     * Shared by every fragment factory and returned by cacheStore(), so all screens see the same
     * cached object.
     */
    public final Provider cacheStoreProvider;
    public final ru.rustore.sdk.billingclient.factory.RequestFactory requestFragmentFactory;
    public final ru.rustore.sdk.billingclient.banks2.BanksFragmentFactory banksFragmentFactory;
    public final ru.rustore.sdk.billingclient.cardselection.CardsFragmentFactory paymentCardsFragmentFactory;
    public final ru.rustore.sdk.billingclient.payment4.PaymentFragmentFactory purchaseFragmentFactory;
    public final ru.rustore.sdk.billingclient.injection.MobilePaymentFragmentFactory mobileBFragmentFactory;
    public final ru.rustore.sdk.billingclient.loading.LoadingFragmentFactory loadingFragmentFactory;
    public final ru.rustore.sdk.billingclient.deeplink.DeeplinkResultFragmentFactory deeplinkFragmentFactory;
    public final ru.rustore.sdk.billingclient.domain.PaymentSuccessFragmentFactory interactorFragmentFactory;
    public final ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentFactory paymentErrorFragmentFactory;
    public final ru.rustore.sdk.billingclient.a2.CardSavingFragmentFactory cacheFragmentFactory;
    public final ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragmentFactory invoiceDetailsFragmentFactory;
    public final ru.rustore.sdk.billingclient.wiring.PairFactory pairFragmentFactory;
    public final ru.rustore.sdk.billingclient.confirmation.SmsCodeFragmentFactory smsCodeFragmentFactory;

    /**
     * Wires the graph once. Each final field is passed on by simple name, and Java rejects reading
     * a blank final field that way before it is assigned, so a provider must stay above its first
     * use when lines are reordered. Once the constructor returns, routerDelegate is bound and
     * router() can be called.
     */
    public BillingComponent(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies,
            ru.rustore.sdk.billingclient.locator.ServiceLocator serviceLocator,
            ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder,
            ru.rustore.sdk.billingclient.checkout3.CheckoutProvider checkoutProvider,
            ru.rustore.sdk.billingclient.environment.ComponentDependencies componentDependencies) {
        this.dependencies = dependencies;
        this.checkoutProvider = checkoutProvider;
        // DoubleCheck memoizes with locking, so the repository is created on the first get() and
        // every later caller, on any thread, receives that same instance.
        this.sheetRepositoryProvider = DoubleCheck.provider(SheetRepositoryFactory.Singleton.instance);
        // Unwrapped providers like this one cache nothing. Each get() calls back into
        // dependencies, so a value the host replaces is picked up by the next consumer that asks.
        this.purchaseAnalyticsProvider = new PurchaseAnalyticsProvider(dependencies);
        this.runtimeConfigProvider = new RuntimeConfigProvider(dependencies);
        this.purchaseClientProvider = new PurchaseClientProvider(dependencies);
        this.settingsProvider = new SettingsProvider(dependencies);
        // Reads from componentDependencies, not from PaylibDependencies. HostProvider below comes
        // from the same source.
        this.contextProvider = new ContextProvider(componentDependencies);
        // Draws on componentHolder; the field name does not match what it returns, which is the
        // holder's JSON client typed as PurchaseMapper.
        this.billingConfigProvider = new BillingConfigProvider(componentHolder);
        this.deviceInfoProvider = new DeviceInfoProvider(dependencies);
        this.stateMachineProvider = new StateMachineProvider(dependencies);
        // Created empty. Dagger's DelegateFactory throws IllegalStateException if get() is called
        // before setDelegate, and setDelegate may run only once; that one call sits near the end
        // of this constructor.
        this.routerDelegate = new DelegateFactory<>();
        // This logger provider goes to most factories below and feeds the viewModelFactoryProvider
        // map factory. It reads checkoutProvider on each get(), like loggerFactory().
        this.loggerFactoryProvider = new LoggerFactoryProvider(checkoutProvider);
        // First of many consumers that receive routerDelegate while it is still unbound. This is
        // fine only because the factory merely stores the delegate here and resolves it later,
        // when a view model is requested.
        this.banksViewModelFactory = new ru.rustore.sdk.billingclient.banks2.BanksViewModelFactory(
                purchaseClientProvider, settingsProvider, contextProvider, billingConfigProvider, deviceInfoProvider,
                stateMachineProvider, routerDelegate, loggerFactoryProvider);
        this.clientProvider = new ClientProvider(componentHolder);
        this.clientInfoProvider = new ClientInfoProvider(componentHolder);
        this.hostProvider = new HostProvider(componentDependencies);
        // The shared data source is built from the purchase client provider alone. DoubleCheck
        // makes its first creation thread-safe, and all later gets return that instance.
        this.dataSourceProvider = DoubleCheck.provider(
                new ru.rustore.sdk.billingclient.paymentways.DataSourceFactory(purchaseClientProvider));
        this.connectionProvider = new ConnectionProvider(dependencies);
        this.apiKeyProvider = new ApiKeyProvider(componentHolder);
        // Kept as a local because only screenModelFactory needs it. The factory holds on to it, so
        // it stays alive as long as screenModelProvider does.
        ReadinessProvider readinessProvider = new ReadinessProvider(componentHolder);
        this.sessionProvider = new SessionProvider(componentHolder);
        ru.rustore.sdk.billingclient.sbolpay.SbolPayDeeplinkResolverFactory screenModelFactory =
                new ru.rustore.sdk.billingclient.sbolpay.SbolPayDeeplinkResolverFactory(runtimeConfigProvider, connectionProvider,
                        apiKeyProvider, readinessProvider, sessionProvider, settingsProvider, loggerFactoryProvider);
        // SingleCheck memoizes without locking. Threads racing on the first get() may each build
        // their own instance; after that, later calls return the stored one.
        this.screenModelProvider = SingleCheck.provider(screenModelFactory);
        this.productProvider = new ProductProvider(componentHolder);
        // Despite its field name this holds an SbolPayControllerFactory. It is consumed by
        // paymentCardsViewModelFactory and by paymentWaysFactory, so it must be built before both.
        this.navigationRouter = new ru.rustore.sdk.billingclient.sbolpay.SbolPayControllerFactory(clientInfoProvider,
                purchaseClientProvider, hostProvider, clientProvider, dataSourceProvider, screenModelProvider,
                routerDelegate, productProvider);
        // A DoubleCheck around a shared factory instance. The card store is therefore created once
        // per component and shared by the card selection view model and the new-card handler.
        this.cardStoreProvider = DoubleCheck.provider(
                ru.rustore.sdk.billingclient.cardwidget.BillingPolicyFactory.InstanceHolder.INSTANCE);
        this.configProvider = new ConfigProvider(componentHolder);
        this.paymentMethodRepositoryProvider = new PaymentMethodRepositoryProvider(dependencies);
        this.paymentCardsViewModelFactory = new ru.rustore.sdk.billingclient.cardselection.PaymentCardsViewModelFactory(
                stateMachineProvider, clientProvider, routerDelegate, navigationRouter, settingsProvider,
                cardStoreProvider, purchaseClientProvider, dataSourceProvider, configProvider,
                paymentMethodRepositoryProvider);
        // The only provider here declared as a raw Provider. Its get() hands back
        // dependencies.getRouter() without the null check the other nested providers apply.
        PaymentStatusSourceProvider paymentStatusSourceProvider = new PaymentStatusSourceProvider(dependencies);
        this.paymentStatusFactory = new ru.rustore.sdk.billingclient.result2.DeviceAuthenticatorFactory(
                paymentStatusSourceProvider, loggerFactoryProvider);
        // Shared by the purchase, payment success and payment error view-model factories. Because
        // it is not scoped, each consumer's get() builds a new result.
        this.purchasesInteractorFactory = new ru.rustore.sdk.billingclient.session.SessionFactory(
                runtimeConfigProvider, dataSourceProvider);
        // A local, unscoped factory used only by moduleBindingFactory. Its counterpart
        // apiServiceProvider is built from the same runtimeConfigProvider but wrapped in
        // SingleCheck.
        ru.rustore.sdk.billingclient.api2.ApiClientFactory apiClientFactory =
                new ru.rustore.sdk.billingclient.api2.ApiClientFactory(runtimeConfigProvider);
        // Reads from serviceLocator, like analyticsProvider on the next line. These two are the
        // only providers fed by the locator, and they reach only the two binding factories.
        this.loggerProvider = new LoggerProvider(serviceLocator);
        this.analyticsProvider = new AnalyticsProvider(serviceLocator);
        ru.rustore.sdk.billingclient.bindings.ModuleBindingFactory moduleBindingFactory =
                new ru.rustore.sdk.billingclient.bindings.ModuleBindingFactory(apiClientFactory, loggerProvider,
                        analyticsProvider, loggerFactoryProvider);
        // Shared by endpointProvider and serviceProvider. Each pairs it with a different binding
        // factory, which keeps the two scoped services distinct.
        this.gatewayFactory = new ru.rustore.sdk.billingclient.gmark.GatewayFactory(hostProvider,
                loggerFactoryProvider);
        // DoubleCheck-scoped, and its only consumer is animationServiceFactory. Being a local, it
        // is reachable only through that factory.
        Provider endpointProvider = DoubleCheck.provider(
                new ru.rustore.sdk.billingclient.services.EndpointFactory(moduleBindingFactory, gatewayFactory));
        ProcessorProvider processorProvider = new ProcessorProvider(dependencies);
        // Unscoped, and consumed by the purchase, web payment and deeplink view-model factories.
        // It therefore has to be built before any of them.
        this.animationServiceFactory = new ru.rustore.sdk.billingclient.animation2.PaymentStateCheckerFactory(
                purchaseClientProvider, settingsProvider, endpointProvider, clientInfoProvider, runtimeConfigProvider,
                processorProvider, routerDelegate, loggerFactoryProvider);
        // SingleCheck around a service built from routerDelegate. Its first get() resolves the
        // router, so it must not be invoked before setDelegate runs.
        this.navigationServiceProvider = SingleCheck.provider(
                new ru.rustore.sdk.billingclient.navigation.ServiceFactory(routerDelegate));
        this.purchaseViewModelFactory = new ru.rustore.sdk.billingclient.payment4.PurchaseViewModelFactory(
                purchaseClientProvider, paymentStatusFactory, clientProvider, clientInfoProvider, stateMachineProvider,
                routerDelegate, settingsProvider, purchasesInteractorFactory, animationServiceFactory,
                navigationServiceProvider, runtimeConfigProvider);
        // A local used only by mobileBViewModelFactory. Like the other ComponentHolder providers,
        // it re-reads the holder's payment service on each get() and throws NullPointerException
        // if that is null.
        HttpClientProvider httpClientProvider = new HttpClientProvider(componentHolder);
        this.mobileBViewModelFactory = new ru.rustore.sdk.billingclient.injection.MobileBViewModelFactory(
                stateMachineProvider, httpClientProvider, routerDelegate, purchaseClientProvider, settingsProvider);
        // Shared between the loading and deeplink view-model factories, so both screens work
        // against one state repository per component, barring the SingleCheck race noted above.
        this.stateRepositoryProvider = SingleCheck.provider(new ru.rustore.sdk.billingclient.presentation.RepositoryFactory(
                clientProvider, runtimeConfigProvider, loggerFactoryProvider));
        // Cached with SingleCheck and passed only to bindingFactory. It is separate from the
        // unscoped apiClientFactory used by the module binding path.
        Provider apiServiceProvider = SingleCheck.provider(
                new ru.rustore.sdk.billingclient.api2.ApiServiceFactory(runtimeConfigProvider));
        ru.rustore.sdk.billingclient.bindings.BindingFactory bindingFactory =
                new ru.rustore.sdk.billingclient.bindings.BindingFactory(apiServiceProvider, loggerProvider,
                        analyticsProvider, loggerFactoryProvider);
        // DoubleCheck-scoped service built from bindingFactory and the shared gatewayFactory. Only
        // the loading view-model factory receives it.
        Provider serviceProvider = DoubleCheck.provider(
                new ru.rustore.sdk.billingclient.services.ServiceProviderFactory(bindingFactory, gatewayFactory));
        // Wraps ComponentHolder.getSubscriptionsInteractor() and is handed only to
        // loadingViewModelFactory.
        TokenProvider tokenProvider = new TokenProvider(componentHolder);
        this.loadingViewModelFactory = new ru.rustore.sdk.billingclient.loading.LoadingViewModelFactory(clientProvider,
                stateRepositoryProvider, serviceProvider, stateMachineProvider, runtimeConfigProvider, routerDelegate,
                settingsProvider, screenModelProvider, tokenProvider, loggerFactoryProvider);
        // The field named requestViewModelFactory builds view models for WebPaymentViewModel; that
        // is the key it is registered under in viewModelProviders.
        this.requestViewModelFactory = new ru.rustore.sdk.billingclient.factory.WebPaymentViewModelFactory(
                clientInfoProvider, stateMachineProvider, purchaseClientProvider, routerDelegate,
                animationServiceFactory, navigationServiceProvider, loggerFactoryProvider, hostProvider,
                productProvider, settingsProvider, runtimeConfigProvider);
        this.deeplinkViewModelFactory = new ru.rustore.sdk.billingclient.deeplink.DeeplinkViewModelFactory(
                purchaseClientProvider, clientProvider, routerDelegate, runtimeConfigProvider, animationServiceFactory,
                navigationServiceProvider, settingsProvider, stateRepositoryProvider, loggerFactoryProvider);
        // A domain ServiceFactory that the view-model map registers under PaymentSuccessViewModel.
        // It uses purchasesInteractorFactory like the purchase and payment error factories.
        this.interactorViewModelFactory = new ru.rustore.sdk.billingclient.domain.ServiceFactory(
                purchaseClientProvider, hostProvider, clientProvider, stateMachineProvider, routerDelegate,
                settingsProvider, purchasesInteractorFactory, runtimeConfigProvider);
        this.paymentErrorViewModelFactory = new ru.rustore.sdk.billingclient.paymenterror.PaymentErrorViewModelFactory(
                purchaseClientProvider, stateMachineProvider, routerDelegate, purchasesInteractorFactory,
                settingsProvider, runtimeConfigProvider);
        // A CardSavingViewModelFactory that needs only the router, the purchase client and the
        // settings.
        this.cacheViewModelFactory = new ru.rustore.sdk.billingclient.a2.CardSavingViewModelFactory(routerDelegate,
                purchaseClientProvider, settingsProvider);
        // DoubleCheck-scoped WorkerFactory built from the settings. It is passed only to the
        // invoice details view-model factory, which also takes errorHandlerFactory below.
        this.errorRepositoryProvider = DoubleCheck.provider(
                new ru.rustore.sdk.billingclient.invoicedetails2.WorkerFactory(settingsProvider));
        this.errorHandlerFactory = new ru.rustore.sdk.billingclient.invoicedetails2.PairFactory(settingsProvider,
                dataSourceProvider);
        // The first of four handler factories with nearly the same inputs. Together with
        // newCardFactory and navigationRouter they are fed into paymentWaysFactory, so all of them
        // must exist before it.
        this.paymentLinkFactory = new ru.rustore.sdk.billingclient.processing.SbpWidgetHandlerFactory(clientProvider,
                routerDelegate, settingsProvider, dataSourceProvider, hostProvider, loggerFactoryProvider);
        // A local, despite its name, wrapping ComponentHolder.getBillingCache(). Only
        // bankAppFactory receives it.
        BillingCacheProvider instanceInfoProvider = new BillingCacheProvider(componentHolder);
        // Takes the widest set of inputs of the handlers, among them context, session, connection
        // and API key providers that the other handlers do not use.
        this.bankAppFactory = new ru.rustore.sdk.billingclient.app.AppModuleFactory(clientProvider,
                clientInfoProvider, routerDelegate, settingsProvider, dataSourceProvider, hostProvider,
                loggerFactoryProvider, sessionProvider, instanceInfoProvider, connectionProvider,
                runtimeConfigProvider, apiKeyProvider, contextProvider, productProvider);
        this.fastPaymentFactory = new ru.rustore.sdk.billingclient.factories.HandlerFactory(clientProvider,
                routerDelegate, settingsProvider, dataSourceProvider, hostProvider, loggerFactoryProvider);
        // Unlike its sibling handlers, this one also takes the purchase client and the save-card
        // state provider.
        this.savedCardFactory = new ru.rustore.sdk.billingclient.payment.InvoicePaymentHandlerFactory(clientProvider,
                routerDelegate, settingsProvider, dataSourceProvider, hostProvider, purchaseClientProvider,
                paymentMethodRepositoryProvider);
        // Both cardFormProvider and the cardValidatorProvider built from it are
        // DoubleCheck-scoped. The validator keeps one form mapper instance for its whole lifetime.
        Provider cardFormProvider = DoubleCheck.provider(
                ru.rustore.sdk.billingclient.cardstatus.CardPurchaseStatusMapperFactory.InstanceHolder.INSTANCE);
        Provider cardValidatorProvider = DoubleCheck.provider(
                new ru.rustore.sdk.billingclient.interactor.LauncherFactory(cardFormProvider));
        // Local because only paymentWaysFactory uses it. It shares cardStoreProvider and
        // configProvider with the card selection view-model factory.
        ru.rustore.sdk.billingclient.animation.CardPayWidgetHandlerFactory newCardFactory =
                new ru.rustore.sdk.billingclient.animation.CardPayWidgetHandlerFactory(clientProvider, productProvider,
                        routerDelegate, purchaseClientProvider, hostProvider, cardValidatorProvider,
                        dataSourceProvider, cardStoreProvider, configProvider);
        // Collects all five handler factories plus navigationRouter into one screen factory. Only
        // the invoice details view-model factory receives it.
        ru.rustore.sdk.billingclient.paymentways.ScreenFactory paymentWaysFactory =
                new ru.rustore.sdk.billingclient.paymentways.ScreenFactory(clientProvider,
                        purchaseClientProvider, routerDelegate, hostProvider, navigationRouter, paymentLinkFactory,
                        bankAppFactory, fastPaymentFactory, savedCardFactory, newCardFactory, dataSourceProvider,
                        runtimeConfigProvider);
        // The view-model factory with the most wiring: besides the shared providers, it alone
        // receives errorRepositoryProvider, errorHandlerFactory and paymentWaysFactory.
        this.invoiceDetailsViewModelFactory =
                new ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsViewModelFactory(clientProvider,
                        stateMachineProvider, purchaseClientProvider, routerDelegate, runtimeConfigProvider,
                        loggerFactoryProvider, errorRepositoryProvider, errorHandlerFactory, dataSourceProvider,
                        paymentWaysFactory, configProvider, paymentMethodRepositoryProvider);
        // The field named pairViewModelFactory holds a MultiFactory; the map below registers it
        // under PaymentWaysViewModel.
        this.pairViewModelFactory = new ru.rustore.sdk.billingclient.wiring.MultiFactory(routerDelegate,
                clientProvider, settingsProvider, stateMachineProvider, dataSourceProvider, loggerFactoryProvider);
        // Wraps ComponentHolder.getPaymentFacade() and is used only by the SMS code view-model
        // factory.
        PaymentFacadeProvider httpSettingsProvider = new PaymentFacadeProvider(componentHolder);
        this.smsCodeViewModelFactory = new ru.rustore.sdk.billingclient.confirmation.SmsCodeViewModelFactory(
                contextProvider, httpSettingsProvider, stateMachineProvider, routerDelegate, purchaseClientProvider,
                settingsProvider);
        // Maps each view-model class to the provider that builds it; there are 13 entries,
        // matching the size hint. A view model without an entry here cannot be created through
        // viewModelFactoryProvider, so adding a screen means adding both a put here and one in
        // fragmentFactory().
        MapProviderFactory viewModelProviders = MapProviderFactory.builder(13)
                .put(ru.rustore.sdk.billingclient.banks2.BanksViewModel.class, banksViewModelFactory)
                .put(ru.rustore.sdk.billingclient.cardselection.PaymentCardsViewModel.class,
                        paymentCardsViewModelFactory)
                .put(ru.rustore.sdk.billingclient.payment4.PurchaseViewModel.class, purchaseViewModelFactory)
                .put(ru.rustore.sdk.billingclient.injection.MobileBViewModel.class, mobileBViewModelFactory)
                .put(ru.rustore.sdk.billingclient.loading.LoadingViewModel.class, loadingViewModelFactory)
                .put(ru.rustore.sdk.billingclient.factory.WebPaymentViewModel.class, requestViewModelFactory)
                .put(ru.rustore.sdk.billingclient.deeplink.DeeplinkViewModel.class, deeplinkViewModelFactory)
                .put(ru.rustore.sdk.billingclient.domain.PaymentSuccessViewModel.class, interactorViewModelFactory)
                .put(ru.rustore.sdk.billingclient.paymenterror.PaymentErrorViewModel.class,
                        paymentErrorViewModelFactory)
                .put(ru.rustore.sdk.billingclient.a2.CardSavingViewModel.class, cacheViewModelFactory)
                .put(ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsViewModel.class,
                        invoiceDetailsViewModelFactory)
                .put(ru.rustore.sdk.billingclient.wiring.PaymentWaysViewModel.class, pairViewModelFactory)
                .put(ru.rustore.sdk.billingclient.confirmation.SmsCodeViewModel.class, smsCodeViewModelFactory)
                .build();
        // SingleCheck caches the NativeViewModelProviderFactory. The map it receives holds
        // providers rather than view models, so each view model is built only when requested.
        this.viewModelFactoryProvider = SingleCheck.provider(
                new NativeViewModelProviderFactory(viewModelProviders, loggerFactoryProvider));
        // SingleCheck-cached ControllerFactory result, built from settings and logger. The same
        // provider backs cacheStore() and every fragment factory.
        this.cacheStoreProvider = SingleCheck.provider(
                new ru.rustore.sdk.billingclient.animation2.ControllerFactory(settingsProvider, loggerFactoryProvider));
        // A local certificate verifier provider, used only by requestFragmentFactory.
        WebViewCertificateVerifierProvider resultProvider = new WebViewCertificateVerifierProvider(dependencies);
        // Must come before the router binding, since the router's InteractorFactory takes this
        // fragment factory. It is also the WebPaymentFragment entry in fragmentFactory().
        this.requestFragmentFactory = new ru.rustore.sdk.billingclient.factory.RequestFactory(
                viewModelFactoryProvider, cacheStoreProvider, resultProvider, loggerFactoryProvider);
        // The router needs the request fragment factory, while the factories above need the router,
        // so the router is bound last through the delegate.
        DelegateFactory.setDelegate(routerDelegate,
                DoubleCheck.provider(new ru.rustore.sdk.billingclient.listeners.InteractorFactory(sheetRepositoryProvider,
                        purchaseAnalyticsProvider, runtimeConfigProvider, requestFragmentFactory,
                        loggerFactoryProvider)));
        // The router is bound by this point, and it does not need any of these fragment factories.
        // Their order among themselves does not matter, because each needs only the two shared
        // providers, plus the logger for a few.
        this.banksFragmentFactory = new ru.rustore.sdk.billingclient.banks2.BanksFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.paymentCardsFragmentFactory = new ru.rustore.sdk.billingclient.cardselection.CardsFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.purchaseFragmentFactory = new ru.rustore.sdk.billingclient.payment4.PaymentFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.mobileBFragmentFactory = new ru.rustore.sdk.billingclient.injection.MobilePaymentFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.loadingFragmentFactory = new ru.rustore.sdk.billingclient.loading.LoadingFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        // One of two fragment factories that also receive the logger provider; the invoice details
        // one is the other.
        this.deeplinkFragmentFactory = new ru.rustore.sdk.billingclient.deeplink.DeeplinkResultFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider, loggerFactoryProvider);
        this.interactorFragmentFactory = new ru.rustore.sdk.billingclient.domain.PaymentSuccessFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.paymentErrorFragmentFactory = new ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.cacheFragmentFactory = new ru.rustore.sdk.billingclient.a2.CardSavingFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
        this.invoiceDetailsFragmentFactory =
                new ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragmentFactory(viewModelFactoryProvider,
                        cacheStoreProvider, loggerFactoryProvider);
        this.pairFragmentFactory = new ru.rustore.sdk.billingclient.wiring.PairFactory(viewModelFactoryProvider,
                cacheStoreProvider);
        this.smsCodeFragmentFactory = new ru.rustore.sdk.billingclient.confirmation.SmsCodeFragmentFactory(
                viewModelFactoryProvider, cacheStoreProvider);
    }

    /**
     * Valid only after construction, since routerDelegate.get() throws while unbound. The bound
     * provider is DoubleCheck-scoped, so every call returns the one cached router, cast from the
     * delegate's raw Object.
     */
    @Override
    public final ru.rustore.sdk.billingclient.listeners.ResultListener router() {
        return (ru.rustore.sdk.billingclient.listeners.ResultListener) routerDelegate.get();
    }

    /**
     * Returns the DoubleCheck-cached repository; it is the same instance the router received.
     */
    @Override
    public final ru.rustore.sdk.billingclient.sheet.Repository repository() {
        return (ru.rustore.sdk.billingclient.sheet.Repository) sheetRepositoryProvider.get();
    }

    /**
     * Reads the same source as RuntimeConfigProvider, but directly and on each call. Dagger's
     * Preconditions turns a null into a NullPointerException instead of returning it.
     */
    @Override
    public final ru.rustore.sdk.billingclient.presentation.View2 stateManager() {
        return Preconditions.checkNotNullFromComponent(dependencies.getPaylibStateManager());
    }

    /**
     * Uses the same SingleCheck provider as the fragment factories, so callers share their cache
     * store.
     */
    @Override
    public final ru.rustore.sdk.billingclient.animation2.CacheStore cacheStore() {
        return (ru.rustore.sdk.billingclient.animation2.CacheStore) cacheStoreProvider.get();
    }

    /**
     * Same lookup as SettingsProvider. It is not cached, and a null from dependencies becomes a
     * NullPointerException.
     */
    @Override
    public final ru.rustore.sdk.billingclient.checkout2.PaylibConfig settings() {
        return Preconditions.checkNotNullFromComponent(dependencies.getConfig());
    }

    /**
     * Builds a new 13-entry map and a new ProvidingFragmentFactory on every call. The entries are
     * the shared field providers, so different factories returned from here still share the same
     * view-model and cache-store providers.
     */
    @Override
    public final ProvidingFragmentFactory fragmentFactory() {
        return new ProvidingFragmentFactory(MapBuilder.<Class<?>, Provider<?>>newMapBuilder(13)
                .put(ru.rustore.sdk.billingclient.banks2.BanksFragment.class, banksFragmentFactory)
                .put(ru.rustore.sdk.billingclient.cardselection.CardsFragment.class, paymentCardsFragmentFactory)
                .put(ru.rustore.sdk.billingclient.payment4.PaymentFragment.class, purchaseFragmentFactory)
                .put(ru.rustore.sdk.billingclient.injection.MobilePaymentFragment.class, mobileBFragmentFactory)
                .put(ru.rustore.sdk.billingclient.loading.LoadingFragment.class, loadingFragmentFactory)
                .put(ru.rustore.sdk.billingclient.factory.WebPaymentFragment.class, requestFragmentFactory)
                .put(ru.rustore.sdk.billingclient.deeplink.DeeplinkResultFragment.class, deeplinkFragmentFactory)
                .put(ru.rustore.sdk.billingclient.domain.PaymentSuccessFragment.class, interactorFragmentFactory)
                .put(ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragment.class, paymentErrorFragmentFactory)
                .put(ru.rustore.sdk.billingclient.a2.CardSavingFragment.class, cacheFragmentFactory)
                .put(ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment.class,
                        invoiceDetailsFragmentFactory)
                .put(ru.rustore.sdk.billingclient.wiring.PaymentWaysFragment.class, pairFragmentFactory)
                .put(ru.rustore.sdk.billingclient.confirmation.SmsCodeFragment.class, smsCodeFragmentFactory).build());
    }

    /**
     * Same lookup as LoggerFactoryProvider, reading checkoutProvider.getCheckout() on each call
     * and throwing NullPointerException on null.
     */
    @Override
    public final ru.rustore.sdk.billingclient.logging.LoggerResolver loggerFactory() {
        return Preconditions.checkNotNullFromComponent(checkoutProvider.getCheckout());
    }

    /**
     * Unlike the other accessors, this passes dependencies.getPaylibContext() through without a
     * null check. The same holds for PurchaseAnalyticsProvider below.
     */
    @Override
    public final ru.rustore.sdk.billingclient.purchase2.Analytics purchaseAnalytics() {
        return dependencies.getPaylibContext();
    }

    /**
     * Feeds the router binding only, so the getPaylibContext() value reaches the router without a
     * null check.
     */
    public static final class PurchaseAnalyticsProvider
            implements Provider<ru.rustore.sdk.billingclient.purchase2.Analytics> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public PurchaseAnalyticsProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.purchase2.Analytics get() {
            return dependencies.getPaylibContext();
        }
    }

    /**
     * Despite its name this returns the state manager, the same value stateManager() gives. It is
     * the most widely shared unscoped provider, and because it is not cached, consumers see the
     * current value at each get().
     */
    public static final class RuntimeConfigProvider implements Provider<ru.rustore.sdk.billingclient.presentation.View2> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public RuntimeConfigProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.presentation.View2 get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPaylibStateManager());
        }
    }

    /**
     * Returns the internal analytics listener from dependencies. Nearly every view-model and
     * handler factory takes it, and each get() repeats the lookup.
     */
    public static final class PurchaseClientProvider
            implements Provider<ru.rustore.sdk.billingclient.session.Listener> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public PurchaseClientProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.session.Listener get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPaylibInternalAnalytics());
        }
    }

    /**
     * Reads the config on each get(); settings() performs the same lookup. A null config throws
     * NullPointerException at the first consumer that asks.
     */
    public static final class SettingsProvider implements Provider<ru.rustore.sdk.billingclient.checkout2.PaylibConfig> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public SettingsProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.checkout2.PaylibConfig get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getConfig());
        }
    }

    /**
     * Reads the Android Context from componentDependencies on each get(). Consumers include the
     * banks, bank-app and SMS code factories.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final ru.rustore.sdk.billingclient.environment.ComponentDependencies componentDependencies;

        public ContextProvider(ru.rustore.sdk.billingclient.environment.ComponentDependencies componentDependencies) {
            this.componentDependencies = componentDependencies;
        }

        @Override
        public final Context get() {
            return Preconditions.checkNotNullFromComponent(componentDependencies.getContext());
        }
    }

    /**
     * Wraps ComponentHolder.getJsonClient(), typed as PurchaseMapper, and feeds only
     * banksViewModelFactory.
     */
    public static final class BillingConfigProvider
            implements Provider<ru.rustore.sdk.billingclient.banks.PurchaseMapper> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public BillingConfigProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.banks.PurchaseMapper get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getJsonClient());
        }
    }

    /**
     * Wraps getOpenBankAppInteractor() from dependencies and, like the previous provider, feeds
     * only banksViewModelFactory.
     */
    public static final class DeviceInfoProvider implements Provider<ru.rustore.sdk.billingclient.checkout.OpenBankInteractor> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public DeviceInfoProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.checkout.OpenBankInteractor get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getOpenBankAppInteractor());
        }
    }

    /**
     * Supplies the value of getFinishCodeReceiver(), typed as EventSource, to most view-model
     * factories. A null throws when one of them first resolves it.
     */
    public static final class StateMachineProvider implements Provider<ru.rustore.sdk.billingclient.presentation.EventSource> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public StateMachineProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.presentation.EventSource get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getFinishCodeReceiver());
        }
    }

    /**
     * Shared by most factories, the router and viewModelFactoryProvider. Any change to what
     * getCheckout() returns is seen on each later get().
     */
    public static final class LoggerFactoryProvider
            implements Provider<ru.rustore.sdk.billingclient.logging.LoggerResolver> {
        public final ru.rustore.sdk.billingclient.checkout3.CheckoutProvider checkoutProvider;

        public LoggerFactoryProvider(ru.rustore.sdk.billingclient.checkout3.CheckoutProvider checkoutProvider) {
            this.checkoutProvider = checkoutProvider;
        }

        @Override
        public final ru.rustore.sdk.billingclient.logging.LoggerResolver get() {
            return Preconditions.checkNotNullFromComponent(checkoutProvider.getCheckout());
        }
    }

    /**
     * Re-reads ComponentHolder.getPurchaseRepository() on each get(); nearly every screen factory
     * and handler receives it.
     */
    public static final class ClientProvider implements Provider<ru.rustore.sdk.billingclient.purchases.PurchaseRepository> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public ClientProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.purchases.PurchaseRepository get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getPurchaseRepository());
        }
    }

    /**
     * Despite its name this wraps ComponentHolder.getBillingService(), typed as OrderCleaner.
     */
    public static final class ClientInfoProvider implements Provider<ru.rustore.sdk.billingclient.purchases.OrderCleaner> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public ClientInfoProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.purchases.OrderCleaner get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getBillingService());
        }
    }

    /**
     * Reads the dispatchers from componentDependencies, so the handler and view-model factories
     * that take it run on whatever dispatchers the host supplies.
     */
    public static final class HostProvider implements Provider<ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider> {
        public final ru.rustore.sdk.billingclient.environment.ComponentDependencies componentDependencies;

        public HostProvider(ru.rustore.sdk.billingclient.environment.ComponentDependencies componentDependencies) {
            this.componentDependencies = componentDependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider get() {
            return Preconditions.checkNotNullFromComponent(componentDependencies.getDispatchers());
        }
    }

    /**
     * Wraps getDeeplinkHandler(), typed as TokenAuthenticator. Only screenModelFactory and
     * bankAppFactory use it.
     */
    public static final class ConnectionProvider
            implements Provider<ru.rustore.sdk.billingclient.auth.TokenAuthenticator> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public ConnectionProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.auth.TokenAuthenticator get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getDeeplinkHandler());
        }
    }

    /**
     * Wraps ComponentHolder.getMessageFormatter() for screenModelFactory and bankAppFactory.
     */
    public static final class ApiKeyProvider implements Provider<ru.rustore.sdk.billingclient.auth.MessageFormatter> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public ApiKeyProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.auth.MessageFormatter get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getMessageFormatter());
        }
    }

    /**
     * Its only consumer is screenModelFactory, which is why the constructor keeps it as a local
     * rather than a field.
     */
    public static final class ReadinessProvider
            implements Provider<ru.rustore.sdk.billingclient.readiness.Readiness> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public ReadinessProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.readiness.Readiness get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getReadiness());
        }
    }

    /**
     * Wraps ComponentHolder.getStringChecker() and, like the previous two, reaches only
     * screenModelFactory and bankAppFactory.
     */
    public static final class SessionProvider
            implements Provider<ru.rustore.sdk.billingclient.util.StringChecker> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public SessionProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.util.StringChecker get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getStringChecker());
        }
    }

    /**
     * Wraps ComponentHolder.getValueAccessor(). Used by navigationRouter, the web payment
     * view-model factory and the bank-app and new-card handlers.
     */
    public static final class ProductProvider
            implements Provider<ru.rustore.sdk.billingclient.card.ValueAccessor> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public ProductProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.card.ValueAccessor get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getValueAccessor());
        }
    }

    /**
     * Wraps ComponentHolder.getPurchaseStore(), which is shared by the card selection, new-card
     * and invoice details factories.
     */
    public static final class ConfigProvider implements Provider<ru.rustore.sdk.billingclient.store.PurchaseStore> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public ConfigProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.store.PurchaseStore get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getPurchaseStore());
        }
    }

    /**
     * Wraps getPaylibSaveCardScreenStateManager(), typed as Callback, for the card selection,
     * saved-card and invoice details factories.
     */
    public static final class PaymentMethodRepositoryProvider
            implements Provider<ru.rustore.sdk.billingclient.callback2.Callback> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public PaymentMethodRepositoryProvider(
                ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.callback2.Callback get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPaylibSaveCardScreenStateManager());
        }
    }

    /**
     * The only raw provider in this class: get() returns dependencies.getRouter() as Object,
     * unchecked, and only paymentStatusFactory consumes it.
     */
    public static final class PaymentStatusSourceProvider implements Provider {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public PaymentStatusSourceProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Object get() {
            return dependencies.getRouter();
        }
    }

    /**
     * Despite its name this supplies the locator's PaymentApi. It is read on each get() and feeds
     * both binding factories.
     */
    public static final class LoggerProvider implements Provider<ru.rustore.sdk.billingclient.payment.PaymentApi> {
        public final ru.rustore.sdk.billingclient.locator.ServiceLocator serviceLocator;

        public LoggerProvider(ru.rustore.sdk.billingclient.locator.ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final ru.rustore.sdk.billingclient.payment.PaymentApi get() {
            return Preconditions.checkNotNullFromComponent(serviceLocator.getPaymentApi());
        }
    }

    /**
     * Supplies the locator's analytics, a separate source from purchaseAnalytics(), which reads
     * PaylibDependencies.
     */
    public static final class AnalyticsProvider implements Provider<ru.rustore.sdk.billingclient.purchase2.Analytics> {
        public final ru.rustore.sdk.billingclient.locator.ServiceLocator serviceLocator;

        public AnalyticsProvider(ru.rustore.sdk.billingclient.locator.ServiceLocator serviceLocator) {
            this.serviceLocator = serviceLocator;
        }

        @Override
        public final ru.rustore.sdk.billingclient.purchase2.Analytics get() {
            return Preconditions.checkNotNullFromComponent(serviceLocator.getAnalytics());
        }
    }

    /**
     * Wraps getPaylibLongPollingStateManager(), typed as Controller; only animationServiceFactory
     * receives it.
     */
    public static final class ProcessorProvider implements Provider<ru.rustore.sdk.billingclient.presentation.Controller> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public ProcessorProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.presentation.Controller get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPaylibLongPollingStateManager());
        }
    }

    /**
     * Wraps ComponentHolder.getPaymentService(), typed as MobilePaymentInteractor, for the mobile
     * payment view-model factory.
     */
    public static final class HttpClientProvider implements Provider<ru.rustore.sdk.billingclient.loading2.MobilePaymentInteractor> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public HttpClientProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.loading2.MobilePaymentInteractor get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getPaymentService());
        }
    }

    /**
     * Wraps ComponentHolder.getSubscriptionsInteractor(), typed as RemoteCallApi, for the loading
     * view-model factory.
     */
    public static final class TokenProvider implements Provider<ru.rustore.sdk.billingclient.remote.RemoteCallApi> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public TokenProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.remote.RemoteCallApi get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getSubscriptionsInteractor());
        }
    }

    /**
     * Wraps ComponentHolder.getBillingCache(); bankAppFactory is its only consumer.
     */
    public static final class BillingCacheProvider
            implements Provider<ru.rustore.sdk.billingclient.cache.BillingCache> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public BillingCacheProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.cache.BillingCache get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getBillingCache());
        }
    }

    /**
     * Wraps ComponentHolder.getPaymentFacade(), typed as SmsCodeInteractor, for the SMS code
     * screen.
     */
    public static final class PaymentFacadeProvider implements Provider<ru.rustore.sdk.billingclient.loading2.SmsCodeInteractor> {
        public final ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder;

        public PaymentFacadeProvider(ru.rustore.sdk.billingclient.components.ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public final ru.rustore.sdk.billingclient.loading2.SmsCodeInteractor get() {
            return Preconditions.checkNotNullFromComponent(componentHolder.getPaymentFacade());
        }
    }

    /**
     * Supplies the WebView certificate verifier to requestFragmentFactory. It is therefore
     * resolved when that web payment fragment factory asks for it, not while this component is
     * being wired.
     */
    public static final class WebViewCertificateVerifierProvider implements Provider<ru.rustore.sdk.billingclient.callback.CertificateVerifier> {
        public final ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies;

        public WebViewCertificateVerifierProvider(ru.rustore.sdk.billingclient.component2.PaylibDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final ru.rustore.sdk.billingclient.callback.CertificateVerifier get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getWebViewCertificateVerifier());
        }
    }
}
