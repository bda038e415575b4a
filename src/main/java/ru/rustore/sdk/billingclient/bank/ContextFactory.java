/*
 * Dagger factory that builds a SberBankAppChecker from the Context the component supplies. Each
 * get() asks the provider for the Context again and returns a new checker, so nothing is cached
 * here.
 */
package ru.rustore.sdk.billingclient.bank;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di2.BillingComponent.ContextProvider;

public final class ContextFactory implements Factory<SberBankAppChecker> {
    public final Provider<Context> contextProvider;

    public ContextFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SberBankAppChecker get() {
        Context context = this.contextProvider.get();
        return new SberBankAppChecker(context);
    }
}
