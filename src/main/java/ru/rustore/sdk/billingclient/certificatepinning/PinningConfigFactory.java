/*
 * Stateless Dagger factory that returns a new PinningConfig on every get(). BillingComponent wraps
 * the shared INSTANCE in DoubleCheck, so each component builds only one config.
 */
package ru.rustore.sdk.billingclient.certificatepinning;

import dagger.internal.Factory;

public final class PinningConfigFactory implements Factory<PinningConfig> {
  @Override
  public final PinningConfig get() {
    return new PinningConfig();
  }

  public abstract static class InstanceHolder {
    public static final PinningConfigFactory INSTANCE = new PinningConfigFactory();
  }
}
