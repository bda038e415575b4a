/*
 * Dagger factory that builds a new PaylibStateManagerImpl on each get(), passing the component's
 * checkout dependency and a Controller taken from the raw provider.
 */
package ru.rustore.sdk.billingclient.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.component2.AppComponent.SettingsFactory;

public final class StateFactory implements Factory {
  public final SettingsFactory component;

  public final Provider viewModelProvider;

  public StateFactory(SettingsFactory paramSettingsFactory,
      Provider paramProvider) {
    this.component = paramSettingsFactory;
    this.viewModelProvider = paramProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so a null from getCheckout() throws
    // NullPointerException before the Controller provider is ever asked.
    return new PaylibStateManagerImpl(Preconditions.checkNotNullFromComponent(this.component.dependencies.getCheckout()),
        (Controller)this.viewModelProvider.get());
  }
}
