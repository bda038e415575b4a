package ru.rustore.sdk.billingclient.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.animation2.CacheStore;
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider;

/**
 * Both dependencies are pulled on each get(), so every call yields a new SmsCodeFragment. Nothing is
 * cached.
 */
public final class SmsCodeFragmentFactory implements Factory<SmsCodeFragment> {
    public final Provider<BaseViewModelProvider> client;
    public final Provider<CacheStore> sdkConfigProvider;

    public SmsCodeFragmentFactory(Provider<BaseViewModelProvider> client, Provider<CacheStore> sdkConfigProvider) {
        this.client = client;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    @Override
    public final SmsCodeFragment get() {
        return new SmsCodeFragment(this.client.get(), this.sdkConfigProvider.get());
    }
}
