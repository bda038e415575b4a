/*
 * Supplies a StoreAdapter, a Computation and two TokenAuthenticator getters; ServiceModule passes
 * it, wrapped, to NativePayMethodsFactory.
 */
package ru.rustore.sdk.billingclient.component2;

import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.creator.StoreAdapter;

public interface ModuleDeps {
    StoreAdapter getAuthConfig();
    Computation getTokenStore();
    TokenAuthenticator getNetwork();
    TokenAuthenticator getHandler();
}
