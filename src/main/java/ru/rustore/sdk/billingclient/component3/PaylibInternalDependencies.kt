/*
 * Supplies a ConfigHolder built from a ComponentDependencies object and resolves it
 * once, on first use.
 */
package ru.rustore.sdk.billingclient.component3

import ru.rustore.sdk.billingclient.wiring2.ComponentDependencies
import ru.rustore.sdk.billingclient.wiring2.ConfigHolder

internal class PaylibInternalDependencies(
    private val paylibPaymentDependencies: ComponentDependencies
) : ComponentProvider {

    /**
     * The result is cached after first access; an EmptyProvider is used when the dependencies
     * object is not a ConfigHolder.
     */
    private val paylibFeatureConfigLazy = lazy {
        paylibPaymentDependencies as? ConfigHolder ?: EmptyProvider()
    }

    override fun provide(): ConfigHolder {
        return paylibFeatureConfigLazy.value
    }
}
