package ru.rustore.sdk.billingclient.features

/** The SDK's feature switch that the theme options report as their enabled flag. */
fun interface FeatureFlags {
    fun isEnabled(): Boolean
}
