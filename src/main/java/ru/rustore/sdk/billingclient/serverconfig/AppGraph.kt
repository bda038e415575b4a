package ru.rustore.sdk.billingclient.serverconfig

import ru.rustore.sdk.billingclient.features.FeatureFlags

/** The SDK's process-wide graph: built on first use and kept for the life of the process. */
class AppGraph private constructor() {
    /** Feature switches: all on. */
    @JvmField
    val featureFlags: Lazy<FeatureFlags> = lazy { FeatureFlags { true } }

    companion object {
        @JvmField
        val instance: Lazy<AppGraph> = lazy { AppGraph() }
    }
}
