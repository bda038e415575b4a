/*
 * Builds the domain-level component and exposes it as the ComponentHolder that
 * NativePayMethodsFactory reads as its domain input. Each get call reads a ConfigComponent plus
 * the logging, payment and platform values that the sibling factories produce. It null-checks and
 * builder-checks all four, then constructs a new DomainComponent from them. The payment provider
 * must be able to supply a ServiceLocator when this runs.
 */
package ru.rustore.sdk.billingclient.factory2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.components.ComponentHolder
import ru.rustore.sdk.billingclient.di2.ConfigComponent
import ru.rustore.sdk.billingclient.di2.BillingComponent as DomainComponent
import ru.rustore.sdk.billingclient.locator.ServiceLocator
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider
import ru.rustore.sdk.billingclient.environment.ComponentDependencies

public class PaylibDomainToolsFactory(
  module: Module,
  public val domainDependencies: Factory<*>,
  public val loggingTools: Provider<*>,
  public val paymentTools: Provider<*>,
  public val platformTools: Provider<*>,
) : Factory<ComponentHolder> {
  public override fun `get`(): ComponentHolder {
    val domainDeps = domainDependencies.get() as ConfigComponent
    val loggingDeps = loggingTools.get() as CheckoutProvider
    val paymentDeps = paymentTools.get() as ServiceLocator
    val platformDeps = platformTools.get() as ComponentDependencies
    // This local shadows the domainDependencies property, so from here on the name refers to the
    // checked ConfigComponent, not the Factory.
    val domainDependencies = Preconditions.checkNotNull(domainDeps)
    val loggingDependencies = Preconditions.checkNotNull(loggingDeps)
    val paymentDependencies = Preconditions.checkNotNull(paymentDeps)
    val platformDependencies = Preconditions.checkNotNull(platformDeps)
    // Each check throws IllegalStateException naming its class if the value is null, so the
    // component is never constructed with a missing input.
    Preconditions.checkBuilderRequirement(domainDependencies, ConfigComponent::class.java)
    Preconditions.checkBuilderRequirement(loggingDependencies, CheckoutProvider::class.java)
    Preconditions.checkBuilderRequirement(paymentDependencies, ServiceLocator::class.java)
    Preconditions.checkBuilderRequirement(platformDependencies, ComponentDependencies::class.java)
    val domainComponent = DomainComponent(domainDependencies, loggingDependencies,
        paymentDependencies, platformDependencies)
    // A null component is rejected first, and the cast then requires DomainComponent to implement
    // ComponentHolder.
    return Preconditions.checkNotNullFromProvides(domainComponent) as ComponentHolder
  }
}
