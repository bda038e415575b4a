/*
 * Builds a new SettingsProvider from a ConfigSource on every get call. It hands the result out as
 * the CheckoutProvider that the network, payment, domain and top-level factories take as their
 * logging input.
 */
package ru.rustore.sdk.billingclient.factory2

import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.rustore.sdk.billingclient.config.ConfigSource
import ru.rustore.sdk.billingclient.config.SettingsProvider
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider

public class PaylibLoggingToolsFactory(
  module: Module,
  public val dependencies: Factory<*>,
) : Factory<CheckoutProvider> {
  public override fun `get`(): CheckoutProvider {
    val configSource = dependencies.get() as ConfigSource
    // The local shadows the dependencies property, so the next lines see the ConfigSource, not the
    // Factory.
    val dependencies = Preconditions.checkNotNull(configSource)
    Preconditions.checkBuilderRequirement(dependencies, ConfigSource::class.java)
    val settingsProvider = SettingsProvider(dependencies)
    return Preconditions.checkNotNullFromProvides(settingsProvider) as CheckoutProvider
  }
}
