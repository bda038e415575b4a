package ru.rustore.sdk.billingclient.callback2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.component2.AppComponent;

public final class SaveCardScreenStateManagerFactory implements Factory {
    public final AppComponent.SettingsFactory component;

    public SaveCardScreenStateManagerFactory(AppComponent.SettingsFactory appComponent) {
        this.component = appComponent;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Builds a new manager on every get; fails at once if the component supplies a null
        // logger resolver.
        return new SaveCardScreenStateManagerImpl(Preconditions.checkNotNullFromComponent(this.component.dependencies.getCheckout()));
    }
}
