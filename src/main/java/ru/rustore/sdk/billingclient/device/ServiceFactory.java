package ru.rustore.sdk.billingclient.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.analytics.BillingAnalytics;
import ru.rustore.sdk.billingclient.provider.Marker;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.ConfigProvider;
import ru.rustore.sdk.billingclient.wiring2.BillingComponent.DependencyProvider;

/**
 * Builds a new DeviceParamsImpl on every get().
 */
public final class ServiceFactory implements Factory {
  public final Provider contextProvider;

  public final HostContextFactory factory;

  public final ConfigProvider dependencyProvider;

  public final DependencyProvider repositoryProvider;

  public ServiceFactory(Provider paramProvider1,
      HostContextFactory paramHostContextFactory,
      ConfigProvider paramConfigProvider,
      DependencyProvider paramDependencyProvider) {
    this.contextProvider = paramProvider1;
    this.factory = paramHostContextFactory;
    // ConfigProvider supplies the BillingAnalytics and DependencyProvider supplies the Marker.
    this.dependencyProvider = paramConfigProvider;
    this.repositoryProvider = paramDependencyProvider;
  }

  @Override
  public Object get() {
    // factory.get() creates a new DeviceIdStorage here, so each DeviceParamsImpl gets its own
    // instance.
    return new DeviceParamsImpl(
        (ResourceProvider)this.contextProvider.get(),
        (DeviceIdStorage)this.factory.get(),
        (BillingAnalytics)this.dependencyProvider.get(),
        (Marker)this.repositoryProvider.get());
  }
}
