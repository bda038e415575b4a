package ru.rustore.sdk.billingclient.a3;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class j implements Factory {
    public final Provider a;
    public final Provider b;
    public final Provider c;
    public final Provider d;
    public final Provider e;
    public final Provider f;
    public final Provider g;
    public final ru.rustore.sdk.billingclient.v1.a.y h;

    /**
     * The seventh provider is a DelegateFactory, so its delegate must be set before get() runs.
     */
    public j(ru.rustore.sdk.billingclient.v1.a.o provider, ru.rustore.sdk.billingclient.v1.a.u provider2, ru.rustore.sdk.billingclient.v1.a.h provider3, ru.rustore.sdk.billingclient.v1.a.n provider4, Provider provider5, Provider provider6, DelegateFactory provider7, ru.rustore.sdk.billingclient.v1.a.y provider8) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
        this.d = provider4;
        this.e = provider5;
        this.f = provider6;
        this.g = provider7;
        this.h = provider8;
    }

    @Override
    public final Object get() {
        // The argument order must match the constructor of i. Only the last value goes through
        // Preconditions, which throws if that component accessor returns null.
        return new i((ru.rustore.sdk.billingclient.i.b) this.a.get(), (ru.rustore.sdk.billingclient.v0.e) this.b.get(), (ru.rustore.sdk.billingclient.h5.a) this.c.get(), (ru.rustore.sdk.billingclient.i.a) this.d.get(), (ru.rustore.sdk.billingclient.x2.c) this.e.get(), (ru.rustore.sdk.billingclient.k1.a) this.f.get(), (ru.rustore.sdk.billingclient.w1.a) this.g.get(), Preconditions.checkNotNullFromComponent(this.h.a.h()));
    }
}
