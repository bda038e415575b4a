/*
 * Supplies the network-level AppComponent. It uses a caller-supplied Creator when one exists and
 * builds a default BillingComponent otherwise. Both branches take the same logging and platform
 * inputs, and the result of either branch is null-checked before it is returned.
 */
package ru.rustore.sdk.billingclient.factory2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.component.AppComponent
import ru.rustore.sdk.billingclient.creator.Creator
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider
import ru.rustore.sdk.billingclient.network.BillingComponent
import ru.rustore.sdk.billingclient.environment.ComponentDependencies

public class PaylibNetworkToolsFactory(
  module: Module,
  public val networkToolsFactory: ServiceModule.ClientProvider,
  public val loggingTools: Provider<*>,
  public val platformTools: Provider<*>,
) : Factory<AppComponent> {
  public override fun `get`(): AppComponent {
    // The cast is to a nullable type, so a null from the client provider is allowed and selects
    // the default branch. A non-null value of another type throws ClassCastException.
    val creator = networkToolsFactory.get() as Creator?
    val loggingDeps = loggingTools.get() as CheckoutProvider
    val platformDeps = platformTools.get() as ComponentDependencies
    // A supplied creator builds the network tools; otherwise the default component is built
    val network: AppComponent? = if (creator != null) {
      // This path skips the input checks that the else branch performs. Only the returned value is
      // checked, below.
      creator.create(loggingDeps, platformDeps)
    } else {
      val loggingDependencies = Preconditions.checkNotNull(loggingDeps)
      val platformDependencies = Preconditions.checkNotNull(platformDeps)
      Preconditions.checkBuilderRequirement(loggingDependencies, CheckoutProvider::class.java)
      Preconditions.checkBuilderRequirement(platformDependencies, ComponentDependencies::class.java)
      BillingComponent(loggingDependencies, platformDependencies)
    }
    // A null from either branch throws here. The cast requires the created object to be an
    // AppComponent.
    return Preconditions.checkNotNullFromProvides(network) as AppComponent
  }
}
