package ru.rustore.sdk.billingclient.processing;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent.ClientProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.HostProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.LoggerFactoryProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.SettingsProvider;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig;
import ru.rustore.sdk.billingclient.paymentways.StateSource;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;

/**
 * Dagger factory that builds a new SbpWidgetHandlerImpl on every get(). The field names do not
 * describe what each provider supplies; the casts in get() do.
 */
public final class SbpWidgetHandlerFactory implements Factory {
  public final Provider settingsProvider;

  public final Provider sessionProvider;

  public final Provider clientProvider;

  public final Provider storeProvider;

  public final Provider tokenProvider;

  public final Provider policyProvider;

  /**
   * Argument order matters: the n-th parameter feeds the n-th SbpWidgetHandlerImpl constructor
   * argument, so a swap compiles but fails with ClassCastException in get().
   */
  public SbpWidgetHandlerFactory(ClientProvider paramClientProvider,
      DelegateFactory paramDelegateFactory, SettingsProvider paramSettingsProvider,
      Provider paramProvider1, HostProvider paramHostProvider, LoggerFactoryProvider paramResultStoreProvider) {
    this.settingsProvider = paramClientProvider;
    // A Dagger DelegateFactory throws IllegalStateException from get() until its delegate is set.
    this.sessionProvider = paramDelegateFactory;
    this.clientProvider = paramSettingsProvider;
    this.storeProvider = paramProvider1;
    this.tokenProvider = paramHostProvider;
    this.policyProvider = paramResultStoreProvider;
  }

  @Override
  public Object get() {
    // Providers are queried left to right, one call each.
    return new SbpWidgetHandlerImpl(
        (PurchaseRepository)this.settingsProvider.get(),
        (ResultListener)this.sessionProvider.get(),
        (PaylibConfig)this.clientProvider.get(),
        (StateSource)this.storeProvider.get(),
        (DispatcherProvider)this.tokenProvider.get(),
        (LoggerResolver)this.policyProvider.get());
  }
}
