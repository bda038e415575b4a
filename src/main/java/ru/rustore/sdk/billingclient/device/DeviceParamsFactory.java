/*
 * Dagger factory that builds a new DeviceParamsImpl on each get() from a ResourceProvider, a
 * DeviceIdStorage, a BillingAnalytics and a Marker. The DeviceIdStorage comes from
 * HostContextFactory, which constructs a fresh one per call, so no two DeviceParamsImpl instances
 * built here share one.
 */
package ru.rustore.sdk.billingclient.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.analytics.BillingAnalytics;
import ru.rustore.sdk.billingclient.provider.Marker;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.ConfigProvider;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.DependencyProvider;

public final class DeviceParamsFactory implements Factory {
  public final Provider contextProvider;

  public final HostContextFactory factory;

  public final DependencyProvider dependencyProvider;

  public final ConfigProvider repositoryProvider;

  public DeviceParamsFactory(Provider paramProvider1,
      HostContextFactory paramHostContextFactory,
      DependencyProvider paramDependencyProvider,
      ConfigProvider paramConfigProvider) {
    this.contextProvider = paramProvider1;
    this.factory = paramHostContextFactory;
    // DependencyProvider supplies the BillingAnalytics and ConfigProvider supplies the Marker.
    this.dependencyProvider = paramDependencyProvider;
    this.repositoryProvider = paramConfigProvider;
  }

  @Override
  public Object get() {
    // The raw providers are cast here, so a provider bound to the wrong type compiles but throws
    // ClassCastException on this line.
    return new DeviceParamsImpl(
        (ResourceProvider)this.contextProvider.get(),
        (DeviceIdStorage)this.factory.get(),
        (BillingAnalytics)this.dependencyProvider.get(),
        (Marker)this.repositoryProvider.get());
  }
}
