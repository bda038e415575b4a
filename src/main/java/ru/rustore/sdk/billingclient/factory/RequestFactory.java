package ru.rustore.sdk.billingclient.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.callback.CertificateVerifier;

@SuppressWarnings({"unused", "rawtypes"})
public final class RequestFactory implements Factory<Object> {

    public final Provider cartProvider;
    public final Provider cacheStoreProvider;
    public final Provider resolverProvider;
    public final BillingComponent.WebViewCertificateVerifierProvider handler;

    public RequestFactory(
            Provider cartProvider,
            Provider cacheStoreProvider,
            BillingComponent.WebViewCertificateVerifierProvider handler,
            BillingComponent.LoggerFactoryProvider resolverProvider
    ) {
        this.cartProvider = cartProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.resolverProvider = resolverProvider;
        this.handler = handler;
    }

    @Override
    public final Object get() {
        // cartProvider supplies the BaseViewModelProvider. Each value is resolved in the order
        // WebPaymentFragment's constructor takes it.
        BaseViewModelProvider viewModelProvider = (BaseViewModelProvider) this.cartProvider.get();
        CacheStore cacheStore = (CacheStore) this.cacheStoreProvider.get();
        // A null verifier from the component fails here with a NullPointerException, before it can
        // reach WebPaymentFragment.
        CertificateVerifier verifier = Preconditions.checkNotNullFromComponent(handler.dependencies.getWebViewCertificateVerifier());
        LoggerResolver resolver = (LoggerResolver) this.resolverProvider.get();
        // Each call returns a new WebPaymentFragment. Dependencies are reused only if their own
        // providers are scoped.
        return new WebPaymentFragment(viewModelProvider, cacheStore, verifier, resolver);
    }
}
