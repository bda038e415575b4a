/*
 * Dagger factory that returns a new Repository on each get(), built around the View2 its provider
 * yields. A non-View2 value fails the cast.
 */
package ru.rustore.sdk.billingclient.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory {
  public final Provider viewProvider;

  public PresenterFactory(Provider paramProvider) {
    this.viewProvider = paramProvider;
  }

  @Override
  public Object get() {
    return new Repository((View2)this.viewProvider.get());
  }
}
