/*
 * Holds an Android context together with a console application ID.
 */
package ru.rustore.sdk.billingclient.console

import android.content.Context

internal class ConsoleConfig(
    val context: Context,
    val consoleApplicationId: String,
)
