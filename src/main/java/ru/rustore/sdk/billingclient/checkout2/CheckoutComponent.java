package ru.rustore.sdk.billingclient.checkout2;

import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.constants.Dispatcher;
import ru.rustore.sdk.billingclient.creator.ConfigWrapper;
import ru.rustore.sdk.billingclient.provider.StringProvider;
import ru.rustore.sdk.billingclient.token.Token;

/**
 * Some getter names differ from their types: getRouter returns a Dispatcher and getLogger a
 * TokenAuthenticator. Wire by the declared type, not the name.
 */
public interface CheckoutComponent {
    PaymentState getState();

    Dispatcher getRouter();

    Token getSession();

    StringProvider getWallet();

    Computation getPreferences();

    TokenAuthenticator getLogger();

    ConfigWrapper getConfig();
}
