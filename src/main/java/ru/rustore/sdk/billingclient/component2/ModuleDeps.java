package ru.rustore.sdk.billingclient.component2;

import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.constants.Dispatcher;
import ru.rustore.sdk.billingclient.creator.StoreCreator;

/**
 * ServiceModule wraps this in an InstanceFactory and hands it to NativePayMethodsFactory.
 */
public interface ModuleDeps {
    StoreCreator.StoreAdapter getStoreAdapter();
    Computation getComputation();
    TokenAuthenticator getTokenAuthenticator();
    Dispatcher getDispatcher();
}
