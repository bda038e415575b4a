package ru.rustore.sdk.billingclient.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.checkout2.CheckoutViewModelFactory;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.presentation.View2;

public final class TimerFactory implements Factory {
    public final Provider paymentLauncher;
    public final Provider router;
    public final Provider storage;

    public TimerFactory(Provider paymentLauncherProvider, CheckoutViewModelFactory configFactory, Provider storageProvider) {
        this.paymentLauncher = paymentLauncherProvider;
        this.router = configFactory;
        this.storage = storageProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each get() builds a fresh AnalyticsLogger. Providers are read in argument order:
        // TokenAuthenticator from paymentLauncher, PaylibConfig from router, View2 from storage. A
        // provider yielding another type throws ClassCastException.
        return new AnalyticsLogger((TokenAuthenticator) this.paymentLauncher.get(), (PaylibConfig) this.router.get(), (View2) this.storage.get());
    }
}
