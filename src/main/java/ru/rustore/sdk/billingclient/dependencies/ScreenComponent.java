/*
 * Bundles the objects that ModuleDeps and ExternalDeps consumers ask for; they are built once in
 * the constructor and returned unchanged by the getters. Two TokenAuthenticator arguments are kept
 * apart: dispatcher comes back from getHandler and tokenAuthenticator from getNetwork. Each
 * instance creates its own InMemoryStore, so that storage is not shared between components.
 */
package ru.rustore.sdk.billingclient.dependencies;

import ru.rustore.sdk.billingclient.auth.TokenAuthenticator;
import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.creator.ConfigRef;
import ru.rustore.sdk.billingclient.creator.ConfigWrapper;
import ru.rustore.sdk.billingclient.creator.InMemoryStore;
import ru.rustore.sdk.billingclient.creator.ProviderHolder;
import ru.rustore.sdk.billingclient.creator.StoreAdapter;
import ru.rustore.sdk.billingclient.component2.ExternalDeps;
import ru.rustore.sdk.billingclient.component2.ModuleDeps;
import ru.rustore.sdk.billingclient.options.Options;
import ru.rustore.sdk.billingclient.provider.StringProvider;

public final class ScreenComponent implements ModuleDeps, ExternalDeps {
    public final TokenAuthenticator navigator;
    public final ConfigWrapper controller;
    public final StringProvider stateStore;
    public final TokenAuthenticator dependencies;
    public final StoreAdapter resultConfig;

    public ScreenComponent(TokenAuthenticator dispatcher, ConfigRef configRef, TokenAuthenticator tokenAuthenticator, ProviderHolder providerHolder) {
        ConfigWrapper configWrapper;
        this.navigator = dispatcher;
        Options options = configRef.config;
        // When configRef holds no Options, controller stays null and getExecutor returns null, so
        // callers must handle a missing config.
        if (options != null) {
            configWrapper = new ConfigWrapper(options);
        } else {
            configWrapper = null;
        }
        this.controller = configWrapper;
        this.stateStore = new InMemoryStore();
        this.dependencies = tokenAuthenticator;
        // Only the storeAdapter reference is copied from providerHolder, and the holder itself is
        // not kept, so reassigning that field later is not reflected here.
        this.resultConfig = providerHolder.storeAdapter;
    }

    @Override
    public final ConfigWrapper getExecutor() {
        return this.controller;
    }

    @Override
    public final StoreAdapter getAuthConfig() {
        return this.resultConfig;
    }

    @Override
    public final StringProvider getStorage() {
        return this.stateStore;
    }

    @Override
    public final TokenAuthenticator getNetwork() {
        return this.dependencies;
    }

    // No token store is supplied here.
    @Override
    public final Computation getTokenStore() {
        return null;
    }

    @Override
    public final TokenAuthenticator getHandler() {
        return this.navigator;
    }
}
