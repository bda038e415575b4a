/*
 * Bundles module dependencies, external dependencies and a payment state, and hands out single
 * pieces by forwarding each getter to one holder. getRouter, getSession, getPreferences and
 * getLogger read from moduleDeps, while getWallet and getConfig read from externalDeps. getRouter
 * and getLogger both return a TokenAuthenticator, from different moduleDeps methods. Nothing is
 * cached, so CheckoutViewModelFactory, which reads getSession, getWallet and getConfig on each
 * get, sees whatever the holders return at that moment.
 */
package ru.rustore.sdk.billingclient.checkout2;

import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.component2.ExternalDeps;
import ru.rustore.sdk.billingclient.component2.ModuleDeps;
import ru.rustore.sdk.billingclient.creator.ConfigWrapper;
import ru.rustore.sdk.billingclient.provider.StringProvider;
import ru.rustore.sdk.billingclient.token.Token;

/**
 * Some getter names differ from their types: getRouter returns the dispatcher and getLogger a
 * TokenAuthenticator. Wire by the declared type, not the name.
 */
public final class CheckoutComponent {
    public final ModuleDeps moduleDeps;
    public final PaymentState paymentState;
    public final ExternalDeps externalDeps;

    public CheckoutComponent(ModuleDeps moduleDeps, PaymentState paymentState, ExternalDeps externalDeps) {
        this.moduleDeps = moduleDeps;
        this.paymentState = paymentState;
        this.externalDeps = externalDeps;
    }

    public PaymentState getState() {
        return paymentState;
    }

    public TokenAuthenticator getRouter() {
        return moduleDeps.getHandler();
    }

    public Token getSession() {
        return moduleDeps.getAuthConfig();
    }

    public StringProvider getWallet() {
        return externalDeps.getStorage();
    }

    public Computation getPreferences() {
        return moduleDeps.getTokenStore();
    }

    public TokenAuthenticator getLogger() {
        return moduleDeps.getNetwork();
    }

    public ConfigWrapper getConfig() {
        return externalDeps.getExecutor();
    }
}
