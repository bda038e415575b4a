package ru.rustore.sdk.billingclient.a0;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class o implements Factory {
    public final Provider a;
    public final ru.rustore.sdk.billingclient.x.b.d b;
    public final ru.rustore.sdk.billingclient.x.b.e c;
    public final ru.rustore.sdk.billingclient.x.b.f d;
    public final Provider e;

    public o(Provider provider, ru.rustore.sdk.billingclient.x.b.d provider2, ru.rustore.sdk.billingclient.x.b.e provider3, ru.rustore.sdk.billingclient.x.b.f provider4, ru.rustore.sdk.billingclient.x.b.g provider5) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
        this.d = provider4;
        this.e = provider5;
    }

    @Override
    public final Object get() {
        // Each call builds a new instance. The three middle arguments come from component
        // accessors, and Preconditions throws if any of them returns null.
        return new n((ru.rustore.sdk.billingclient.b.a) this.a.get(), Preconditions.checkNotNullFromComponent(this.b.a.a()), Preconditions.checkNotNullFromComponent(this.c.a.c()), Preconditions.checkNotNullFromComponent(this.d.a.b()), (ru.rustore.sdk.billingclient.m0.c) this.e.get());
    }
}
