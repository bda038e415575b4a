package ru.rustore.sdk.billingclient.a0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o implements Factory {
    public final Provider a;
    public final Provider b;
    public final Provider c;

    public o(Provider provider, Provider provider2, Provider provider3) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
    }

    @Override
    public final Object get() {
        // Each call builds a new instance, from the invoice holder, the sheet's state and the logger.
        return new ru.rustore.sdk.billingclient.presentation.DeeplinkRepository((ru.rustore.sdk.billingclient.purchases.PurchaseRepository) this.a.get(), (ru.rustore.sdk.billingclient.presentation.View2) this.b.get(), (ru.rustore.sdk.billingclient.logging.LoggerResolver) this.c.get());
    }
}
