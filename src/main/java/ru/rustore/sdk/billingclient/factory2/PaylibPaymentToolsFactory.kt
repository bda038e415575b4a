/*
 * Builds the payment-level component and hands it out as the ServiceLocator that the domain and
 * top-level factories take as an input. Each get call reads payment dependencies plus the network
 * AppComponent, the logging CheckoutProvider and the platform ComponentDependencies. It checks all
 * four and constructs a new PaymentComponent. PaymentComponent and PaymentDependencies are wiring2
 * types and are distinct from the environment ComponentDependencies used for the platform input.
 */
package ru.rustore.sdk.billingclient.factory2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.component.AppComponent
import ru.rustore.sdk.billingclient.locator.ServiceLocator
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider
import ru.rustore.sdk.billingclient.environment.ComponentDependencies
import ru.rustore.sdk.billingclient.wiring2.BillingComponent as PaymentComponent
import ru.rustore.sdk.billingclient.wiring2.ComponentDependencies as PaymentDependencies

public class PaylibPaymentToolsFactory(
  module: Module,
  public val paymentDependencies: Factory<*>,
  public val networkTools: Provider<*>,
  public val loggingTools: Provider<*>,
  public val platformTools: Provider<*>,
) : Factory<ServiceLocator> {
  public override fun `get`(): ServiceLocator {
    val paymentDeps = paymentDependencies.get() as PaymentDependencies
    val networkDeps = networkTools.get() as AppComponent
    val loggingDeps = loggingTools.get() as CheckoutProvider
    val platformDeps = platformTools.get() as ComponentDependencies
    val networkDependencies = Preconditions.checkNotNull(networkDeps)
    val loggingDependencies = Preconditions.checkNotNull(loggingDeps)
    // This local shadows the paymentDependencies property, so later lines use the checked value,
    // not the Factory.
    val paymentDependencies = Preconditions.checkNotNull(paymentDeps)
    val platformDependencies = Preconditions.checkNotNull(platformDeps)
    Preconditions.checkBuilderRequirement(networkDependencies, AppComponent::class.java)
    Preconditions.checkBuilderRequirement(loggingDependencies, CheckoutProvider::class.java)
    Preconditions.checkBuilderRequirement(paymentDependencies, PaymentDependencies::class.java)
    Preconditions.checkBuilderRequirement(platformDependencies, ComponentDependencies::class.java)
    // The constructor order is network, logging, payment, platform, which differs from the order
    // in which the providers are read above.
    val paymentComponent = PaymentComponent(networkDependencies, loggingDependencies,
        paymentDependencies, platformDependencies)
    // A null component is rejected first. The cast then requires PaymentComponent to implement
    // ServiceLocator.
    return Preconditions.checkNotNullFromProvides(paymentComponent) as ServiceLocator
  }
}
