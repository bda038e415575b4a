package ru.rustore.sdk.billingclient.cards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di2.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.di2.BillingComponent.StorageProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public final class CardsInteractorFactory implements Factory {
    public final StorageProvider module;
    public final Provider provider;

    public CardsInteractorFactory(StorageProvider module, SettingsProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // getPurchaseApi() must not return null, or checkNotNullFromComponent throws
        // NullPointerException. The logger comes from a raw provider and is cast to
        // LoggerResolver.
        return new CardsInteractor(Preconditions.checkNotNullFromComponent(this.module.serviceLocator.getPurchaseApi()), (LoggerResolver) this.provider.get());
    }
}
