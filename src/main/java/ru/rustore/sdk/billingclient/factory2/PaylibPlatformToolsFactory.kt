/*
 * Wraps a ContextSource in a new ContextComponent on every get call. It exposes the result as the
 * platform ComponentDependencies that the network, payment, domain and top-level factories all
 * take.
 */
package ru.rustore.sdk.billingclient.factory2

import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.rustore.sdk.billingclient.contextimpl.ContextComponent
import ru.rustore.sdk.billingclient.contextimpl.ContextSource
import ru.rustore.sdk.billingclient.environment.ComponentDependencies

public class PaylibPlatformToolsFactory(
  module: Module,
  public val platformDependencies: Factory<*>,
) : Factory<ComponentDependencies> {
  public override fun `get`(): ComponentDependencies {
    val contextSource = platformDependencies.get() as ContextSource
    // A null source throws NullPointerException here, and the builder check repeats the guard with
    // an IllegalStateException naming ContextSource.
    val dependencies = Preconditions.checkNotNull(contextSource)
    Preconditions.checkBuilderRequirement(dependencies, ContextSource::class.java)
    val contextComponent = ContextComponent(dependencies)
    return Preconditions.checkNotNullFromProvides(contextComponent) as ComponentDependencies
  }
}
