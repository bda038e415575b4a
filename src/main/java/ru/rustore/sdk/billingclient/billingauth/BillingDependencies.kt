/*
 * Bundles the install-status, SDK-info and billing analytics repositories with an Android Context
 * as four read-only properties set once at construction.
 */
package ru.rustore.sdk.billingclient.billingauth

import android.content.Context
import ru.rustore.sdk.billingclient.a6.BillingAnalyticsRepository
import ru.rustore.sdk.billingclient.a6.RuStoreInstallStatusRepository
import ru.rustore.sdk.billingclient.a6.SdkInfoRepository

internal class BillingDependencies(
    val ruStoreInstallStatusRepository: RuStoreInstallStatusRepository,
    val sdkInfoRepository: SdkInfoRepository,
    val billingAnalyticsRepository: BillingAnalyticsRepository,
    val context: Context
)
