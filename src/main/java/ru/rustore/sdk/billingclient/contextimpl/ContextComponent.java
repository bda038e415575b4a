package ru.rustore.sdk.billingclient.contextimpl;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.environment.ComponentDependencies;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.coroutinesimpl.ContextStorageFactory;

/**
 * Exposes the parent's Context together with one DispatcherProvider instance per component.
 */
public final class ContextComponent implements ComponentDependencies {
    public final ContextSource parentComponent;
    public final Provider<DispatcherProvider> storageProvider;

    public ContextComponent(ContextSource parentComponent) {
        this.parentComponent = parentComponent;
        // DoubleCheck caches the first result, so every getDispatchers() call on this component
        // returns the same DefaultDispatcherProvider.
        this.storageProvider = DoubleCheck.provider(ContextStorageFactory.InstanceHolder.instance);
    }

    @Override // ru.rustore.sdk.billingclient.environment.ComponentDependencies
    public final DispatcherProvider getDispatchers() {
        return (DispatcherProvider) this.storageProvider.get();
    }

    @Override // ru.rustore.sdk.billingclient.environment.ComponentDependencies
    public final Context getContext() {
        Context context = this.parentComponent.getContext();
        // A null Context from the parent throws NullPointerException here instead of propagating.
        Preconditions.checkNotNullFromComponent(context);
        return context;
    }
}
