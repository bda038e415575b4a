/*
 * Holds the bank apps offered for payment, each marked as installed or not and whether a divider
 * precedes it.
 */
package ru.rustore.sdk.billingclient.banks2

internal data class AppsList(val apps: List<App>, override val isSandbox: Boolean) : SandboxState {

    data class App(
        val title: String,
        val iconUrl: String,
        val packageName: String,
        val isAccessible: Boolean,
        val schemaDeeplink: String,
        val showDivider: Boolean,
    )
}
