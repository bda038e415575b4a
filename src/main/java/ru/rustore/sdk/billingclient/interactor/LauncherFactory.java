/*
 * A Dagger factory that builds a new LoyaltyInfoMapper on each get() from the
 * CheckLoyaltyAvailabilityUseCase held by its one provider.
 */
package ru.rustore.sdk.billingclient.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.cardstatus.CheckLoyaltyAvailabilityUseCase;

public final class LauncherFactory implements Factory {
    public final Provider delegate;

    public LauncherFactory(Provider pairProvider) {
        this.delegate = pairProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new LoyaltyInfoMapper((CheckLoyaltyAvailabilityUseCase) this.delegate.get());
    }
}
