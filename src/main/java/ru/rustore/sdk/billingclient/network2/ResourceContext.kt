/*
 * Bundles an Android Context with a LoggerResolver for resource-loading code.
 */
package ru.rustore.sdk.billingclient.network2

import android.content.Context
import ru.rustore.sdk.billingclient.logging.LoggerResolver

internal class ResourceContext(
    val context: Context,
    val loggerFactory: LoggerResolver,
)
