/*
 * Dagger component that wires the network layer from two external dependency sets. The constructor
 * builds a chain once: the pinning config and a ResourceContext feed the SSL settings. Those feed
 * an SslConfig, which passes through three session wrappers into one session factory. Context and
 * checkout values are fetched on demand through the nested providers, which throw
 * NullPointerException on null. The getters hand out transports, a certificate verifier and
 * connectivity helpers.
 */
package ru.rustore.sdk.billingclient.network;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.certificatepinning.PinningConfig;
import ru.rustore.sdk.billingclient.certificatepinning.PinningConfigFactory;
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider;
import ru.rustore.sdk.billingclient.component.AppComponent;
import ru.rustore.sdk.billingclient.environment.ComponentDependencies;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.network2.ConnectivityChecker;
import ru.rustore.sdk.billingclient.network2.ContextClientFactory;
import ru.rustore.sdk.billingclient.network2.InternetReachabilityProbe;
import ru.rustore.sdk.billingclient.network2.ResourceContext;
import ru.rustore.sdk.billingclient.network2.ServiceFactory;
import ru.rustore.sdk.billingclient.network2.SslConfig;
import ru.rustore.sdk.billingclient.network2.SslSettings;
import ru.rustore.sdk.billingclient.network3.DefaultSessionFactory;
import ru.rustore.sdk.billingclient.network3.OkHttpTransportFactory;
import ru.rustore.sdk.billingclient.network3.SessionFactory;
import ru.rustore.sdk.billingclient.network3.SessionHolder;
import ru.rustore.sdk.billingclient.network3.SessionInfoFactory;
import ru.rustore.sdk.billingclient.network3.SessionInfoProviderFactory;
import ru.rustore.sdk.billingclient.callback.CertificateVerifier;
import ru.rustore.sdk.billingclient.di3.NetworkClientProvider;
import ru.rustore.sdk.billingclient.di3.SslContextProvider;

public final class BillingComponent implements AppComponent {

    public final ComponentDependencies dependencies;
    /**
     * Despite its name, this supplies the PinningConfig. DoubleCheck builds it lazily, once per
     * component.
     */
    public final Provider<PinningConfig> logger;
    public final ContextProvider context;
    /**
     * Despite its name, this supplies the LoggerResolver taken from the checkout dependency.
     */
    public final ConfigProvider dispatchers;
    /**
     * Wraps one prebuilt DefaultSessionFactory, and InstanceFactory returns that same object on
     * every get().
     */
    public final Factory<SessionFactory> session;
    public final Provider<CertificateVerifier> checker;

    public BillingComponent(CheckoutProvider appDependencies, ComponentDependencies dependencies) {
        this.dependencies = dependencies;
        this.logger = DoubleCheck.provider(PinningConfigFactory.InstanceHolder.INSTANCE);
        this.context = new ContextProvider(dependencies);
        this.dispatchers = new ConfigProvider(appDependencies);
        // Order matters: each provider is built from the ones created just before it. Context and
        // checkout feed the SSL settings, then SslConfig combines the pins with those settings.
        Provider<ResourceContext> api = DoubleCheck.provider(new ContextClientFactory(context, dispatchers));
        Provider<SslSettings> ssl = DoubleCheck.provider(new SslContextProvider(api));
        Provider<SslConfig> apiService = DoubleCheck.provider(new ServiceFactory(logger, ssl));
        // Unlike the providers above, these three wrappers are not wrapped in DoubleCheck.
        SessionInfoProviderFactory service1 = new SessionInfoProviderFactory(apiService);
        SessionInfoFactory service2 = new SessionInfoFactory(service1);
        SessionHolder service3 = new SessionHolder(service2);
        this.session = InstanceFactory.create(new DefaultSessionFactory(service3));
        // Reuses the same context and checkout providers. DoubleCheck makes getCertificateVerifier
        // return one shared verifier.
        this.checker = DoubleCheck.provider(new NetworkClientProvider(context, dispatchers));
    }

    @Override
    public final OkHttpTransportFactory getTransportFactory() {
        // Each call makes a new OkHttpTransportFactory, but all of them share the one session
        // factory.
        return new OkHttpTransportFactory(this.session.get());
    }

    @Override
    public final CertificateVerifier getCertificateVerifier() {
        return this.checker.get();
    }

    /**
     * Returns a new probe on every call, built without any component inputs.
     */
    @Override
    public final InternetReachabilityProbe getReachabilityProbe() {
        return new InternetReachabilityProbe();
    }

    /**
     * Reads the Context straight from dependencies, bypassing the context field. A null throws
     * NullPointerException, and each call makes a new checker.
     */
    @Override
    public final ConnectivityChecker getConnectivityChecker() {
        return new ConnectivityChecker(Preconditions.checkNotNullFromComponent(this.dependencies.getContext()));
    }

    /**
     * Adapts ComponentDependencies to Provider<Context>. It caches nothing, so every get() asks
     * dependencies again.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final ComponentDependencies dependencies;

        public ContextProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public final Context get() {
            return (Context) Preconditions.checkNotNullFromComponent(this.dependencies.getContext());
        }
    }

    /**
     * Adapts the checkout dependency to Provider<LoggerResolver>. Every get() calls getCheckout()
     * again, and a null result throws NullPointerException.
     */
    public static final class ConfigProvider implements Provider<LoggerResolver> {
        public final CheckoutProvider appDependencies;

        public ConfigProvider(CheckoutProvider appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public final LoggerResolver get() {
            return (LoggerResolver) Preconditions.checkNotNullFromComponent(this.appDependencies.getCheckout());
        }
    }
}
