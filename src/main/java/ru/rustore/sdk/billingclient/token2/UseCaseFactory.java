/*
 * Dagger factory that assembles a NetworkClient from seven providers each time get() runs. Nothing
 * is cached here, so every call re-resolves all dependencies and produces a new client. That
 * includes a new SessionValidator, because RepositoryFactory builds one per get().
 */
package ru.rustore.sdk.billingclient.token2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.provider.Holder;
import ru.rustore.sdk.billingclient.session2.Session;
import ru.rustore.sdk.billingclient.session2.SessionFactory;
import ru.rustore.sdk.billingclient.wiring3.ComponentWrapper;
import ru.rustore.sdk.billingclient.wiring3.ComponentWrapperFactory;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent;

public final class UseCaseFactory implements Factory {
    public final Provider accountProvider;
    public final Provider clientProvider;
    public final Provider configProvider;
    public final Provider loggerProvider;
    public final Provider paymentProvider;
    public final Provider sessionHolderProvider;
    public final Provider userProvider;

    /**
     * Parameters are stored by name, not position. loggerProvider may be any Factory, but its
     * result must be a SessionHolder, since get() casts it.
     */
    public UseCaseFactory(SessionFactory clientProvider, Provider userProvider, BillingComponent.ApiProvider accountProvider, RepositoryFactory sessionHolderProvider, ComponentWrapperFactory paymentProvider, Factory loggerProvider, BillingComponent.SettingsProvider configProvider) {
        this.clientProvider = clientProvider;
        this.userProvider = userProvider;
        this.accountProvider = accountProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.paymentProvider = paymentProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    /**
     * Dependencies resolve in field order: client, user, account, sessionHolder, payment, logger,
     * config. An exception from one provider means the later ones are never called.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        Session client = (Session) this.clientProvider.get();
        TokenRepository user = (TokenRepository) this.userProvider.get();
        Holder account = (Holder) this.accountProvider.get();
        SessionValidator sessionHolder = (SessionValidator) this.sessionHolderProvider.get();
        ComponentWrapper payment = (ComponentWrapper) this.paymentProvider.get();
        SessionHolder logger = (SessionHolder) this.loggerProvider.get();
        LoggerResolver config = (LoggerResolver) this.configProvider.get();
        return new NetworkClient(client, user, account, sessionHolder, payment, logger, config);
    }
}
