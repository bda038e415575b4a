/*
 * Passes a View2, a Repository and the component's checkout dependency to FinishCodeReceiverImpl.
 * PresenterFactory builds a fresh Repository per call from its own View2 provider, so that View2
 * need not be the same instance as the first argument.
 */
package ru.rustore.sdk.billingclient.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.component2.AppComponent.SettingsFactory;

/**
 * Builds a new FinishCodeReceiverImpl on every get().
 */
public final class ViewModelFactory implements Factory {
  public final Provider viewProvider;

  public final PresenterFactory presenterFactory;

  public final SettingsFactory configProvider;

  public ViewModelFactory(
      Provider paramProvider,
      PresenterFactory paramPresenterFactory,
      SettingsFactory paramSettingsFactory) {
    this.viewProvider = paramProvider;
    this.presenterFactory = paramPresenterFactory;
    this.configProvider = paramSettingsFactory;
  }

  @Override
  public Object get() {
    // A null checkout throws only after the View2 and the Repository have been built, since
    // arguments are evaluated left to right.
    return new FinishCodeReceiverImpl(
        (View2)this.viewProvider.get(),
        (Repository)this.presenterFactory.get(),
        Preconditions.checkNotNullFromComponent(this.configProvider.dependencies.getCheckout()));
  }
}
