/*
 * Dagger factory that assembles one PaylibDependencies on each get(). It holds sixteen providers.
 * Four are handed to PaylibDependencies as provider objects. The other twelve are asked for their
 * value, cast to the type PaylibDependencies expects and passed after them. Nothing is cached
 * here, so whether two results share a dependency is decided by each provider's own scoping. The
 * constructor only stores its arguments, so get() is the first point where any provider is
 * resolved.
 */
package ru.rustore.sdk.billingclient.component2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.callback2.Callback;
import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.checkout2.CheckoutViewModelFactory;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.session.TimerFactory;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.purchase2.Analytics;
import ru.rustore.sdk.billingclient.checkout.CheckoutFactory;
import ru.rustore.sdk.billingclient.checkout.OpenBankInteractor;
import ru.rustore.sdk.billingclient.presentation.CallbackHolder;
import ru.rustore.sdk.billingclient.presentation.Controller;
import ru.rustore.sdk.billingclient.presentation.EventSource;
import ru.rustore.sdk.billingclient.presentation.View2;
import ru.rustore.sdk.billingclient.callback.CertificateVerifier;

/**
 * Builds PaylibDependencies. The first four factories are passed on unresolved; everything else is
 * resolved with get() on each call.
 */
@SuppressWarnings({"unused", "rawtypes"})
public final class PaylibDependenciesFactory implements Factory {

    // These four never have get() called here; resolving them is left to PaylibDependencies.
    public final Provider componentHolderFactory;
    public final Provider checkoutProviderFactory;
    public final Provider serviceLocatorFactory;
    public final Provider componentDependenciesFactory;
    // Fields are declared as raw Provider although the constructor takes narrower types, so only
    // the casts in get() tie each field to the type it must yield.
    public final Provider checkoutViewModelFactory;
    public final Provider nativeDependenciesFactory;
    public final Provider configStore;
    public final Provider viewModelFactoryProvider;
    public final Provider storageProvider;
    public final Provider handlerProvider;
    public final Provider holderProvider;
    public final Provider stateFactoryProvider;
    public final Provider sessionProviderHolder;
    public final Provider cacheFactoryProvider;
    public final CheckoutFactory checkoutFactory;
    public final AppComponent.CertificateVerifierProvider certificateVerifierProvider;

    // Parameters match the field order one to one, so a new dependency needs a field, a parameter
    // and an assignment at the same position, plus its slot in the constructor call in get().
    public PaylibDependenciesFactory(
            Factory componentHolderFactory,
            Factory checkoutProviderFactory,
            Factory serviceLocatorFactory,
            Factory componentDependenciesFactory,
            CheckoutViewModelFactory checkoutViewModelFactory,
            NativeDependenciesFactory nativeDependenciesFactory,
            TimerFactory configStore,
            Provider viewModelFactoryProvider,
            AppComponent.StorageProvider storageProvider,
            AppComponent.HandlerProvider handlerProvider,
            Provider holderProvider,
            Provider stateFactoryProvider,
            Provider sessionProviderHolder,
            Provider cacheFactoryProvider,
            CheckoutFactory checkoutFactory,
            AppComponent.CertificateVerifierProvider certificateVerifierProvider
    ) {
        this.componentHolderFactory = componentHolderFactory;
        this.checkoutProviderFactory = checkoutProviderFactory;
        this.serviceLocatorFactory = serviceLocatorFactory;
        this.componentDependenciesFactory = componentDependenciesFactory;
        this.checkoutViewModelFactory = checkoutViewModelFactory;
        this.nativeDependenciesFactory = nativeDependenciesFactory;
        this.configStore = configStore;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.storageProvider = storageProvider;
        this.handlerProvider = handlerProvider;
        this.holderProvider = holderProvider;
        this.stateFactoryProvider = stateFactoryProvider;
        this.sessionProviderHolder = sessionProviderHolder;
        this.cacheFactoryProvider = cacheFactoryProvider;
        this.checkoutFactory = checkoutFactory;
        this.certificateVerifierProvider = certificateVerifierProvider;
    }

    // Each cast throws ClassCastException when a provider yields another type. All twelve values
    // are pulled before the constructor runs, so one failing provider means no PaylibDependencies
    // is made, though the providers before it have already been called.
    @Override
    public final Object get() {
        // Names do not match contents. checkoutViewModelFactory yields the PaylibConfig,
        // nativeDependenciesFactory the Analytics, configStore the Listener, storageProvider the
        // Dispatcher and handlerProvider the Computation.
        PaylibConfig paylibConfig = (PaylibConfig) checkoutViewModelFactory.get();
        Analytics analytics = (Analytics) nativeDependenciesFactory.get();
        Listener listener = (Listener) configStore.get();
        EventSource eventSource = (EventSource) viewModelFactoryProvider.get();
        // The value the comment above calls the Dispatcher is cast to TokenAuthenticator, so that
        // is the type PaylibDependencies receives in this slot.
        TokenAuthenticator dispatcher = (TokenAuthenticator) storageProvider.get();
        Computation computation = (Computation) handlerProvider.get();
        // holderProvider is scoped in AppComponent, so every PaylibDependencies built there shares
        // one CallbackHolder.
        CallbackHolder callbackHolder = (CallbackHolder) holderProvider.get();
        // The type is View2; the variable name describes the slot, not the type.
        View2 viewState = (View2) stateFactoryProvider.get();
        Controller controller = (Controller) sessionProviderHolder.get();
        Callback callback = (Callback) cacheFactoryProvider.get();
        // AppComponent does not wrap CheckoutFactory in DoubleCheck, so any reuse of the
        // interactor depends on that factory's own get().
        OpenBankInteractor interactor = (OpenBankInteractor) checkoutFactory.get();
        // Like checkoutFactory, this provider is called directly with no wrapper here, so whether
        // repeated get() calls reuse one verifier depends on that provider alone.
        CertificateVerifier verifier = (CertificateVerifier) certificateVerifierProvider.get();
        // Arguments must follow PaylibDependencies' constructor order, with the four pass-through
        // factories first. Many are raw types, so the compiler does not catch swaps.
        return new PaylibDependencies(
                componentHolderFactory,
                checkoutProviderFactory,
                serviceLocatorFactory,
                componentDependenciesFactory,
                paylibConfig, analytics, listener, eventSource, dispatcher, computation,
                callbackHolder, viewState, controller, callback, interactor, verifier
        );
    }
}
