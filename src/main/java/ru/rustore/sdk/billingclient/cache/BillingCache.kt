package ru.rustore.sdk.billingclient.cache

import android.content.Context

/**
 * What the domain component hands the T-Bank payment way for its availability: the app's
 * Context, built anew for each caller.
 */
internal class BillingCache(val context: Context)
