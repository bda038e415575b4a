/*
 * Reaches through the SettingsFactory's dependencies to getCheckout(), checks that the value is
 * not null, and hands it to a new PaylibLongPollingStateManagerImpl on each get().
 */
package ru.rustore.sdk.billingclient.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.component2.AppComponent.SettingsFactory;

/**
 * Builds a new PaylibLongPollingStateManagerImpl per call from the component's LoggerResolver.
 */
public final class ModuleFactory implements Factory {
  public final SettingsFactory component;

  public ModuleFactory(SettingsFactory paramSettingsFactory) {
    this.component = paramSettingsFactory;
  }

  @Override
  public Object get() {
    // A null from getCheckout() throws NullPointerException before any manager is created.
    return new PaylibLongPollingStateManagerImpl(Preconditions.checkNotNullFromComponent(this.component.dependencies.getCheckout()));
  }
}
