/*
 * Supplies a PaylibFeatureConfigHolder built from a ComponentDependencies object and resolves it
 * once, on first use.
 */
package ru.rustore.sdk.billingclient.component3

import ru.rustore.sdk.billingclient.wiring2.ComponentDependencies
import ru.rustore.sdk.billingclient.wiring2.PaylibFeatureConfigHolder

internal class PaylibInternalDependencies(
    private val paylibPaymentDependencies: ComponentDependencies
) : ComponentProvider<PaylibFeatureConfigHolder> {

    /**
     * The result is cached after first access; an EmptyProvider is used when the dependencies
     * object is not a PaylibFeatureConfigHolder.
     */
    private val paylibFeatureConfigLazy = lazy {
        paylibPaymentDependencies as? PaylibFeatureConfigHolder ?: EmptyProvider()
    }

    override fun provide(): PaylibFeatureConfigHolder {
        return paylibFeatureConfigLazy.value
    }
}
