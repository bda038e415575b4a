/*
 * Dagger factory that builds a new AndroidDeviceInfo on each get() from the application Context
 * held by the component's ContextProvider.
 */
package ru.rustore.sdk.billingclient.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.wiring2.BillingComponent.ContextProvider;

public final class AndroidDeviceInfoFactory implements Factory {
  public final ContextProvider hostView;

  public AndroidDeviceInfoFactory(ContextProvider paramContextProvider) {
    this.hostView = paramContextProvider;
  }

  @Override
  public Object get() {
    // If getContext() returns null, checkNotNullFromComponent throws NullPointerException, so no
    // AndroidDeviceInfo is built.
    return new AndroidDeviceInfo(Preconditions.checkNotNullFromComponent(this.hostView.application.getContext()));
  }
}
