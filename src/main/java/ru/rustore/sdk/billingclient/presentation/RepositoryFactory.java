/*
 * Dagger factory that builds a new DeeplinkRepository on each get() from a PurchaseRepository, a
 * View2 and a LoggerResolver. The providers are stored in raw Provider fields whose names do not
 * match what they hold. The casts in get() are the only place the types are checked, so a wrong
 * binding shows up there as ClassCastException.
 */
package ru.rustore.sdk.billingclient.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent.ClientProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerFactoryProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.RuntimeConfigProvider;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;

public final class RepositoryFactory implements Factory {
  public final Provider contextProvider;

  public final Provider storageProvider;

  public final Provider clientProvider;

  /**
   * ClientProvider supplies the PurchaseRepository, RuntimeConfigProvider supplies the View2 and
   * LoggerFactoryProvider supplies the LoggerResolver.
   */
  public RepositoryFactory(ClientProvider paramClientProvider,
      RuntimeConfigProvider paramRuntimeConfigProvider, LoggerFactoryProvider paramResultStoreProvider) {
    this.contextProvider = paramClientProvider;
    this.storageProvider = paramRuntimeConfigProvider;
    this.clientProvider = paramResultStoreProvider;
  }

  @Override
  public Object get() {
    // Each call pulls fresh values from all three providers, in argument order.
    return new DeeplinkRepository(
        (PurchaseRepository)this.contextProvider.get(),
        (View2)this.storageProvider.get(),
        (LoggerResolver)this.clientProvider.get());
  }
}
