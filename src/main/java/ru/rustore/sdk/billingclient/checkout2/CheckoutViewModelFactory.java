package ru.rustore.sdk.billingclient.checkout2;

import dagger.internal.Factory;

import ru.rustore.sdk.billingclient.component2.AppComponent;
import ru.rustore.sdk.billingclient.creator.ConfigWrapper;
import ru.rustore.sdk.billingclient.provider.StringProvider;
import ru.rustore.sdk.billingclient.token.Token;

/**
 * Builds the checkout view model from three component holders.
 */
public final class CheckoutViewModelFactory implements Factory {
    public final AppComponent.ActivityProvider sessionSource;
    public final AppComponent.SessionProvider billingSource;
    public final AppComponent.CheckoutConfigProvider settingsSource;

    public CheckoutViewModelFactory(
            AppComponent.ActivityProvider sessionSource,
            AppComponent.SessionProvider billingSource, AppComponent.CheckoutConfigProvider settingsSource) {
        this.sessionSource = sessionSource;
        this.billingSource = billingSource;
        this.settingsSource = settingsSource;
    }

    /**
     * Each call reads the session, wallet and config from the components again and returns a new
     * PaylibConfigImpl. Nothing is cached here, so a replaced component is seen on the next call.
     */
    @Override
    public final Object get() {
        Token token = this.sessionSource.component.getSession();
        StringProvider wallet = this.billingSource.component.getWallet();
        ConfigWrapper config = this.settingsSource.component.getConfig();
        return new PaylibConfigImpl(token, wallet, config);
    }
}
