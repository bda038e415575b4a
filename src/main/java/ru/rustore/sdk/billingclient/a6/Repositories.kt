package ru.rustore.sdk.billingclient.a6

/** Whether the store app is installed; held by billingauth.BillingDependencies. */
interface RuStoreInstallStatusRepository

/** The SDK's own name and version; held by billingauth.BillingDependencies. */
interface SdkInfoRepository

/** Where billing analytics go; held by billingauth.BillingDependencies. */
interface BillingAnalyticsRepository

/** The current time; held by systemtime.SystemTimeHolder. */
interface SystemTimeRepository
