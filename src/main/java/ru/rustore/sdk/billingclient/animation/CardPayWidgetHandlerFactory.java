/*
 * Dagger factory that assembles a CardPayWidgetHandlerImpl from nine injected providers. The
 * constructor only stores the providers, and nothing is resolved until get(). Each get() asks
 * every provider for a value and passes the nine results straight to the handler constructor.
 * Whether two handlers share a dependency therefore depends on how each provider is scoped, not on
 * this class.
 */
package ru.rustore.sdk.billingclient.animation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.di.BillingComponent.ClientProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.ConfigProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.HostProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.ProductProvider;
import ru.rustore.sdk.billingclient.di.BillingComponent.PurchaseClientProvider;
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;
import ru.rustore.sdk.billingclient.interactor.Launcher;
import ru.rustore.sdk.billingclient.listeners.ResultListener;
import ru.rustore.sdk.billingclient.paymentways.StateSource;
import ru.rustore.sdk.billingclient.cardwidget.BillingPolicy;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.session.Listener;
import ru.rustore.sdk.billingclient.store.PurchaseStore;
import ru.rustore.sdk.billingclient.card.ValueAccessor;

/**
 * Dagger factory building a new CardPayWidgetHandlerImpl on every get(). The field names do not describe what
 * each provider supplies; the casts in get() do.
 */
public final class CardPayWidgetHandlerFactory implements Factory {
  public final Provider contextProvider;

  public final Provider settingsProvider;

  public final Provider storageProvider;

  public final Provider configProvider;

  public final Provider clientProvider;

  public final Provider analyticsProvider;

  public final Provider sessionProvider;

  public final Provider cacheProvider;

  public final Provider loggerProvider;

  /**
   * Argument order matters: the n-th parameter feeds the n-th CardPayWidgetHandlerImpl argument. A swap
   * compiles but fails with ClassCastException in get().
   */
  public CardPayWidgetHandlerFactory(ClientProvider paramClientProvider,
      ProductProvider paramProductProvider,
      DelegateFactory paramDelegateFactory,
      PurchaseClientProvider paramPurchaseClientProvider,
      HostProvider paramHostProvider,
      Provider paramProvider1,
      Provider paramProvider2,
      Provider paramProvider3,
      ConfigProvider paramConfigProvider) {
    this.contextProvider = paramClientProvider;
    this.settingsProvider = paramProductProvider;
    // Dagger's DelegateFactory forwards get() to a delegate that is assigned after construction,
    // which is how dependency cycles are broken. This factory's get() must therefore not run
    // before the component has assigned that delegate, or the call fails.
    this.storageProvider = paramDelegateFactory;
    this.configProvider = paramPurchaseClientProvider;
    this.clientProvider = paramHostProvider;
    this.analyticsProvider = paramProvider1;
    this.sessionProvider = paramProvider2;
    this.cacheProvider = paramProvider3;
    this.loggerProvider = paramConfigProvider;
  }

  @Override
  public Object get() {
    // Arguments are resolved left to right. If any provider throws or a cast fails, the providers
    // earlier in the list have already been called and their results are dropped without building
    // a handler.
    return new CardPayWidgetHandlerImpl(
        (PurchaseRepository)this.contextProvider.get(),
        (ValueAccessor)this.settingsProvider.get(),
        (ResultListener)this.storageProvider.get(),
        (Listener)this.configProvider.get(),
        (DispatcherProvider)this.clientProvider.get(),
        (Launcher)this.analyticsProvider.get(),
        (StateSource)this.sessionProvider.get(),
        (BillingPolicy)this.cacheProvider.get(),
        (PurchaseStore)this.loggerProvider.get());
  }
}
