/*
 * Assembles the top-level component and hands it out as a ConfigProvider. Each get call reads one
 * value from each of six providers and casts them: ModuleDeps, plus the ComponentHolder,
 * CheckoutProvider, AppComponent, ServiceLocator and ComponentDependencies types that the other
 * factories in this package produce. It wraps the module dependencies in a CheckoutComponent,
 * checks every input and passes them all to the NativePayMethodsComponent constructor. Nothing is
 * cached, so every call builds a fresh component.
 */
package ru.rustore.sdk.billingclient.factory2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.component.AppComponent
import ru.rustore.sdk.billingclient.component2.ExternalDeps
import ru.rustore.sdk.billingclient.component2.ModuleDeps
import ru.rustore.sdk.billingclient.component2.AppComponent as NativePayMethodsComponent
import ru.rustore.sdk.billingclient.components.ComponentHolder
import ru.rustore.sdk.billingclient.config2.ConfigProvider
import ru.rustore.sdk.billingclient.locator.ServiceLocator
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider
import ru.rustore.sdk.billingclient.checkout2.CheckoutComponent
import ru.rustore.sdk.billingclient.checkout2.PaymentState
import ru.rustore.sdk.billingclient.environment.ComponentDependencies

public class NativePayMethodsFactory(
  module: Module,
  public val nativePayMethodsDependencies: Factory<*>,
  public val domainTools: Provider<*>,
  public val loggingTools: Provider<*>,
  public val networkTools: Provider<*>,
  public val paymentTools: Provider<*>,
  public val platformTools: Provider<*>,
) : Factory<ConfigProvider> {
  public override fun `get`(): ConfigProvider {
    // These casts are to non-null types, so a null or wrongly typed provider result throws here,
    // before any Preconditions call runs.
    val moduleDeps = nativePayMethodsDependencies.get() as ModuleDeps
    val domainDeps = domainTools.get() as ComponentHolder
    val loggingDeps = loggingTools.get() as CheckoutProvider
    val networkDeps = networkTools.get() as AppComponent
    val paymentDeps = paymentTools.get() as ServiceLocator
    val platformDeps = platformTools.get() as ComponentDependencies
    // Every CheckoutComponent built here starts from PaymentState.EmptyState.instance, not from a
    // state that a caller passes in.
    val paymentState = PaymentState.EmptyState.instance
    // externalDeps is the same object as moduleDeps when that object also implements ExternalDeps,
    // and null otherwise. In the first case CheckoutComponent receives the object twice.
    var externalDeps: ExternalDeps? = null
    if (moduleDeps is ExternalDeps) {
      externalDeps = moduleDeps
    }
    val component2 = CheckoutComponent(moduleDeps, paymentState, externalDeps)
    // checkNotNull throws NullPointerException, and checkBuilderRequirement below throws
    // IllegalStateException naming the required class. Either one stops the work before the
    // component is constructed.
    val domainDependencies = Preconditions.checkNotNull(domainDeps)
    val loggingDependencies = Preconditions.checkNotNull(loggingDeps)
    val networkDependencies = Preconditions.checkNotNull(networkDeps)
    val paymentDependencies = Preconditions.checkNotNull(paymentDeps)
    val platformDependencies = Preconditions.checkNotNull(platformDeps)
    val dependencies: CheckoutComponent = Preconditions.checkNotNull(component2)
    Preconditions.checkBuilderRequirement(dependencies, CheckoutComponent::class.java)
    Preconditions.checkBuilderRequirement(domainDependencies, ComponentHolder::class.java)
    Preconditions.checkBuilderRequirement(loggingDependencies, CheckoutProvider::class.java)
    Preconditions.checkBuilderRequirement(networkDependencies, AppComponent::class.java)
    Preconditions.checkBuilderRequirement(paymentDependencies, ServiceLocator::class.java)
    Preconditions.checkBuilderRequirement(platformDependencies, ComponentDependencies::class.java)
    // Arguments are positional: the checkout component first, then the domain, logging, network,
    // payment and platform dependencies.
    val nativePayMethodsComponent = NativePayMethodsComponent(dependencies, domainDependencies,
        loggingDependencies, networkDependencies, paymentDependencies, platformDependencies)
    // A null result is rejected first. The cast then succeeds only if NativePayMethodsComponent
    // implements ConfigProvider.
    return Preconditions.checkNotNullFromProvides(nativePayMethodsComponent) as ConfigProvider
  }
}
