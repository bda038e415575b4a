/*
 * Holds display and launch data for one bank, with every field non-null.
 */
package ru.rustore.sdk.billingclient.payment3

data class SbpBankInfo(
    val title: String,
    val iconUrl: String,
    val packageName: String,
    val schemaDeeplink: String,
    val isKnownPackage: Boolean
)
