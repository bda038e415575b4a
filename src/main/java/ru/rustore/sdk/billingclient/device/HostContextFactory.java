/*
 * Builds a new DeviceIdStorage on every get(), wrapping the Context that the raw provider yields.
 */
package ru.rustore.sdk.billingclient.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.wiring2.BillingComponent.ContextProvider;

public final class HostContextFactory implements Factory {
  public final Provider hostProvider;

  public HostContextFactory(ContextProvider paramContextProvider) {
    this.hostProvider = paramContextProvider;
  }

  @Override
  public Object get() {
    // A provider that yields anything other than a Context throws ClassCastException here.
    return new DeviceIdStorage((Context)this.hostProvider.get());
  }
}
